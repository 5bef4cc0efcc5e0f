/*
 * Shows a search box whose image button is handled by a SearchClickListener that is given this
 * fragment. The text is cleared and the title set on each resume, and the keyboard is hidden when
 * the fragment is destroyed.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Home_PageLayout14FragmentSearch extends AppsRootFragment {
	private View rootView;
	EditText searchEdit;
	Context context;
	String keyword;
	private ImageView searchButton;
	/**
	 * Called from onCreateView; searchEdit must be bound here before onResume or onDestroy use it.
	 */
	public void initView(View view) {
		searchEdit = (EditText)view.findViewById(R.id.et_homepage_search);
		searchButton = (ImageView)view.findViewById(R.id.img_search_homepage);
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_page_layout14_search,
    			container, false);
		initView(rootView);
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Uses searchEdit's window token, so this relies on onCreateView having run.
		CommonUtils.hideKeyboard(getActivity(), searchEdit.getWindowToken());
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		// The box is cleared before super.onResume, so returning to this page shows an empty
		// search field.
		searchEdit.setText("");
		super.onResume();
		setTitle(getString(R.string.oto_homepage_search));
	}

}
