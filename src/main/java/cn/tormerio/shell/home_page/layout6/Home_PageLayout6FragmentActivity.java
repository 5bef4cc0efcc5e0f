/*
 * Hosts Home_PageLayout6Fragment as its root fragment, gives it the full tab list including More,
 * and routes a pending push tab id to the matching tab. When a tab id is found, the text is sent
 * straight to the root fragment if that tab is already showing; otherwise a PopToRootSend task is
 * posted one second later.
 */
package cn.tormerio.shell.home_page.layout6;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout6FragmentActivity extends
		AppsFragmentContainerActivity implements View.OnClickListener {

	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {

		rootFragment = new Home_PageLayout6Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		// The root is pushed before loadFragmetList, so the fragment list is set right after the
		// root is pushed.
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}

	/**
	 * The root fragment receives the all-tabs-with-More list, so select indexes refer to that
	 * list.
	 */
	public void loadFragmetList() {

		homePageTabs.clear();

		List<AppsFragmentInfo> allHomePageTabList = AppsDataInfo.getInstance(
				this).getHomePageTabList();
		List<AppsFragmentInfo> homeTabList = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();

		homePageTabs.addAll(allHomePageTabList);

		rootFragment.setFragmentList(homeTabList);
	}

	@Override
	public void onBackPressed() {
			super.back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
		loadFragmetList();

	
		test();
		getVersion();

	}

	@Override
	public void onResume() {
		// A pending tab id marks the dialog as showing before it is routed.
		String str= AppsUtils.pushTabId;
		if(!TextUtils.isEmpty(str)){
			AppsUtils.isDialogShowing = true;
			sendDirect(str);
		}
		super.onResume();
	}
	/**
	 * Looks up the tab id in the full tab list. If the current fragment is that tab, the text is
	 * sent directly to the root fragment, and a Flexi-Form tab opened from the dialog is first
	 * switched to its list. Otherwise a PopToRootSend task is posted after 1000 ms. The pending id
	 * is cleared in every case, even when no tab matches.
	 */
	@Override
	public void sendDirectFromNormalTab(String text) {
		int position = 0;
		boolean flag = false;
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(
				this).getAllTabList();
		for (int i = 0; i < homePageTabList.size(); i++) {
			AppsFragmentInfo hometab = homePageTabList.get(i);
			LogUtils.e("===="+i,"|"+hometab.getCustomizeTabId());
			if (hometab.getCustomizeTabId().equals(text)) {
				position = i;
				flag = true;
				break;
			}
		}
		if (flag) {
			LogUtils.e("====",currentFragment+" |"+text);
			Home_PageLayout6Fragment homePageLayout6Fragment = (Home_PageLayout6Fragment) rootFragment;
			if (currentFragment != null && currentFragment.fragmentInfo != null
					&& currentFragment.fragmentInfo.getCustomizeTabId().equals(text)) {//判断是否是当前布局  如果是  直接传值  否则跳回root进行传值
				if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")) {
					if (AppsUtils.isDialogShowing) {
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
				}
				AppsUtils.isDialogShowing = false;
				homePageLayout6Fragment.sendDirect(text,position, false);
			}else{
				Handler handler = new Handler();
				PopToRootSend task = new PopToRootSend
						(this, homePageLayout6Fragment, text, position);
				handler.postDelayed(task, 1000);
			}
		}
		
		AppsUtils.pushTabId=null;
	}
	
}
