/*
 * Shows a search box with a search icon; tapping the icon is handled by a SearchClickListener
 * given this fragment. The title is set on each resume, and the keyboard is hidden as the fragment
 * is destroyed.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 商家搜索：输入商家名或地名，点搜索到结果列表
 */
public class Product_Level3Layout1ShopSearchFragment extends AppsNormalFragment {
	Context context;
	EditText searchEdit;
	String keyword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context is taken from the hosting activity before the superclass runs, so it is
		// already set during super.onCreate.
		context = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_product_level3_layout1_search_view, container, false);
		searchEdit = (EditText) view.findViewById(R.id.et_homepage_search);
		view.findViewById(R.id.img_search_homepage).setOnClickListener(new SearchClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.shop_search));
	}

	@Override
	public void onDestroy() {
		// searchEdit is only assigned in onCreateView, so this needs the view to have been
		// created; it uses the field's window token to close the keyboard.
		CommonUtils.hideKeyboard(getActivity(), searchEdit.getWindowToken());
		super.onDestroy();
	}
}
