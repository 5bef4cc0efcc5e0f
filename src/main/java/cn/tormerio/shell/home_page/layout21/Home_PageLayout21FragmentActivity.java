/*
 * Hosts the layout21 home page: onCreate builds the root fragment and gives it every tab including
 * the More entry, while onResume routes any pending push tab id. sendDirectFromNormalTab looks up
 * the tab's index by custom id and switches at once when that tab is current; otherwise it pops to
 * root and switches after one second.
 */
package cn.tormerio.shell.home_page.layout21;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页layout21的Activity类
 */
public class Home_PageLayout21FragmentActivity extends AppsFragmentContainerActivity {

	/**
	 * Holds only the home page tabs, while the fragment receives the full list with More.
	 */
	private List<AppsFragmentInfo> fragmentInfoList = new ArrayList<AppsFragmentInfo>();

	public void loadFragmetList() {
		fragmentInfoList.clear();
		List<AppsFragmentInfo> homepageTab = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> allTab = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		fragmentInfoList.addAll(homepageTab);
		rootFragment.setFragmentList(allTab);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature cannot be requested once content is added, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// The root fragment must exist before loadFragmetList calls setFragmentList on it.
		rootFragment = new Home_PageLayout21Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
		loadFragmetList();
		test();
		getVersion();
	}

	@Override
	public void onResume() {
		if (!TextUtils.isEmpty(AppsUtils.pushTabId)) {
			AppsUtils.isDialogShowing = true;
			sendDirect(AppsUtils.pushTabId);
		}
		super.onResume();
	}
	
	@Override
	public void sendDirectFromNormalTab(final String tab_id) {
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < list.size(); i++) {
			final AppsFragmentInfo tabAtIndex = list.get(i);
			LogUtils.e("====" + i, "|" + tabAtIndex.getCustomizeTabId());
			if (tabAtIndex.getCustomizeTabId().equals(tab_id)) {
				LogUtils.e("====", currentFragment + " |" + tab_id);
				final Home_PageLayout21Fragment homePageLayout21Fragment = (Home_PageLayout21Fragment) rootFragment;
				if (currentFragment != null && currentFragment.fragmentInfo != null 
						&& currentFragment.fragmentInfo.getCustomizeTabId().equals(tab_id)) {
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing) { // 柔性表单tab，跳到列表页面
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
					AppsUtils.isDialogShowing = false;
					homePageLayout21Fragment.sendDirect(tab_id, i, false);
				} else {
					// The tab is not showing, so PopAndSendDirectTask pops to root and switches
					// with animation after a one-second delay.
					new Handler().postDelayed(new PopAndSendDirectTask(this, homePageLayout21Fragment, tab_id, i), 1000);
				}
				break;
			}
		}
		// Cleared even when no tab id matched, so onResume does not retry a stale id.
		AppsUtils.pushTabId = null;
	}
	
}
