/*
 * Activity that hosts Home_PageLayout9Fragment as its root fragment. onCreate creates it, sets it
 * up, pushes it into fragment_content and gives it the full tab list with More. A pending push tab
 * id is handled in onResume. sendDirectFromNormalTab finds that tab's position in the full tab
 * list. If the tab is already showing, it forwards to the root fragment right away; otherwise it
 * waits one second, pops back to the root and routes again. The pending id is cleared after each
 * attempt.
 */
package cn.tormerio.shell.home_page.layout9;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout9FragmentActivity extends
		AppsFragmentContainerActivity {
	private List<AppsFragmentInfo> tabList = new ArrayList<AppsFragmentInfo>();

	public void loadFragmetList() {
		tabList.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> fragmentlist = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		tabList.addAll(homePageTabList);
		// The root fragment's fragmentList, which select and sendDirect index into, is the
		// all-tabs-with-More list.
		rootFragment.setFragmentList(fragmentlist);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootFragment = new Home_PageLayout9Fragment(this, R.id.fragment_content);
		// The listener is set before pushRoot.
		rootFragment.setFragmentListener(this);// 这条语句匆忘了
		rootFragment.pushRoot(R.id.fragment_content, true, null);
		// This must run after rootFragment exists, since it calls setFragmentList on it.
		loadFragmetList();
		test();
		getVersion();
	}

	@Override
	public void onResume() {
		String tabId = AppsUtils.pushTabId;
		// isDialogShowing is set to true before routing, and sendDirectFromNormalTab reads it for
		// Flexi-Form tabs.
		if (!TextUtils.isEmpty(tabId)) {
			AppsUtils.isDialogShowing = true;
			sendDirect(tabId);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(String customizeTabId) {
		List<AppsFragmentInfo> tablist = AppsDataInfo.getInstance(this).getAllTabList();
		// Only the first tab whose customizeTabId matches is used, and its position i in
		// getAllTabList becomes the index. With no match, nothing is routed.
		for (int i = 0; i < tablist.size(); i++) {
			AppsFragmentInfo info = tablist.get(i);
			LogUtils.e("====" + i, "|" + info.getCustomizeTabId());
			if (info.getCustomizeTabId().equals(customizeTabId)) {
				LogUtils.e("====", "|" + customizeTabId);
				Home_PageLayout9Fragment rootF = (Home_PageLayout9Fragment) rootFragment;
				// The target tab is already the current fragment. For a Flexi-Form tab shown while
				// isDialogShowing is set, its list mode is set and isNetworkChecked is turned on.
				// The flag is then reset and the id forwarded with flag false.
				if (currentFragment != null
						&& currentFragment.fragmentInfo != null
						&& currentFragment.fragmentInfo
								.getCustomizeTabId().equals(customizeTabId)) {
					if (currentFragment.fragmentInfo
							.getSysTabName().equals("Flexi-Form")) {//要求的表单选项卡
						if (AppsUtils.isDialogShowing) {
							currentFragment.fragmentInfo
									.setFlexiformlist("jumptoList");
							AppsUtils.isNetworkChecked = true;
						}
					}
					AppsUtils.isDialogShowing = false;
					rootF.sendDirect(customizeTabId, i, false);

				} else {

					// After a 1000 ms delay, the stack is popped to the root and routed again with
					// flag true.
					new Handler().postDelayed(new PopAndSendDirectRunnable(
							this, rootF, customizeTabId, i), 1000);
				}
				break;
			}
		}
		// Cleared whether or not a tab matched, so a later onResume does not route the same id
		// again.
		AppsUtils.pushTabId = null;
	}

}
