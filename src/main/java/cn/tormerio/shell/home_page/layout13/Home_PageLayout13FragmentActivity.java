/*
 * Hosts Home_PageLayout13Fragment as the root fragment in a window with no title and turns a
 * pending push tab id into navigation. onCreate pushes the root fragment and gives it the full tab
 * list, including the More group. onResume checks AppsUtils.pushTabId and starts sendDirect when
 * it is set. sendDirectFromNormalTab finds the tab with that id. If that tab is already current,
 * it forwards to the fragment at once; otherwise it pops to the root one second later and then
 * forwards.
 */
package cn.tormerio.shell.home_page.layout13;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout13FragmentActivity extends AppsFragmentContainerActivity {

	/**
	 * Copy of the home-page tab list, cleared and refilled by loadFragmetList.
	 */
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set, so this comes
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		rootFragment = new Home_PageLayout13Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);

		loadFragmetList();

		test();
		
		getVersion();
	}
	
	@Override
	public void onResume() {
		String customizeTabId = AppsUtils.pushTabId;
		if (!TextUtils.isEmpty(customizeTabId)) {
			AppsUtils.isDialogShowing = true;
			sendDirect(customizeTabId);
		}
		super.onResume();
	}

	/**
	 * 载入项目列表
	 */
	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homePageTabs.addAll(homePageTabList);
		rootFragment.setFragmentList(fragmentList);
	}



	@Override
	public void sendDirectFromNormalTab(final String customizeTabId) {
		List<AppsFragmentInfo> Tabs=AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < Tabs.size(); i++) {
			AppsFragmentInfo tab=Tabs.get(i);
			LogUtils.e("===="+i,"|"+tab.getCustomizeTabId());
			int tabIndex = i;
			// tabIndex is the position in getAllTabList, which sendDirect then checks against the
			// size of the fragment's list.
			if (tab.getCustomizeTabId().equals(customizeTabId)) {
				LogUtils.e("====",currentFragment+" |"+customizeTabId);
				final Home_PageLayout13Fragment homepageFragment=(Home_PageLayout13Fragment)rootFragment;
				//当前项目即为跳转的项目
				if (currentFragment != null && currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(customizeTabId)) {
					//当前是Flexi-Form页面，跳转到关联的列表
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing) {
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						//goto list
						AppsUtils.isNetworkChecked = true;
					}
					AppsUtils.isDialogShowing = false;
					homepageFragment.sendDirect(customizeTabId, tabIndex, false);
				} else { //先popToRoot，然后再sendDirect到相应的项目
					// After one second, popToRoot runs and then sendDirect with isFromMore true,
					// which selects the tab.
					new Handler().postDelayed(new PopToRootSendDirectRunnable(this, homepageFragment, customizeTabId, tabIndex), 1 * 1000);
				}
				break;
			}
		}
		// Cleared whether or not a tab matched, so the next onResume does not repeat the jump.
		AppsUtils.pushTabId = null;
	}

	}
