/*
 * Shows the about-team detail layout as-is, binding no data to it.
 */
package cn.tormerio.shell.tabs.about_team.layout1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 关于我们
 * 
 */
@SuppressLint("ValidFragment")
public class About_Team_Layout1DetailFragment extends AppsNormalFragment {

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one exists
	 * alongside the constructor that takes the parent fragment.
	 */
	public About_Team_Layout1DetailFragment() {
	}

	@SuppressLint("ValidFragment")
	public About_Team_Layout1DetailFragment(AppsRootFragment parentFragment,
			int customizeTabId) {
		super(parentFragment, customizeTabId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取布局文件
		View view = inflater.inflate(
				R.layout.fragment_tabs_about_team_layout1_detail, container,
				false);

		// Nothing is looked up or filled in, so the screen shows only what the layout resource
		// itself contains.
		return view;
	}
}
