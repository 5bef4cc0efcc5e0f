/*
 * Search screen pushed from the product list's search button. It inflates a layout with a text
 * field, a search icon and an empty view, and gives the icon a SearchButtonListener built with
 * this fragment. It sets the title on each resume and hides the soft keyboard when destroyed.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Product_Level3Layout1SearchFragment extends AppsNormalFragment {
	
	private View rootView;
	Context context;
	private AppsEmptyView emptyView;
	private ImageView searchIcon;
	EditText searchEditText;
	String keyword;//当前搜索的keyword
	
	/**
	 * The icon's listener receives the fragment itself, so it can read the fields set here, such
	 * as searchEditText.
	 */
	public void initView(View view) {
		emptyView=(AppsEmptyView)view.findViewById(R.id.empty);
		searchEditText=(EditText)view.findViewById(R.id.et_homepage_search);
		searchIcon=(ImageView)view.findViewById(R.id.img_search_homepage);
		searchIcon.setOnClickListener(new SearchButtonListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context is taken from getActivity before super.onCreate runs.
		context = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_product_level3_layout1_search_view, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.group_detail_buy_search));
		
	}
	
	@Override
	public void onDestroy() {
		//关闭键盘
		CommonUtils.hideKeyboard(getActivity(), searchEditText.getWindowToken());
		super.onDestroy();
	}
}
