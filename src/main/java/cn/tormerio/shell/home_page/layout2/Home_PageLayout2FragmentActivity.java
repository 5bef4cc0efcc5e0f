/*
 * Hosts the layout-2 home page as its root fragment and routes a pending push tab id to it.
 * onCreate builds and pushes the root, then fills its fragment list. onResume hands a stored
 * pushTabId on. sendDirectFromNormalTab then either forwards the tab in place or pops to root and
 * jumps after a delay.
 */
package cn.tormerio.shell.home_page.layout2;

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

public class Home_PageLayout2FragmentActivity extends AppsFragmentContainerActivity {
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	/**
	 * The root fragment gets the all-tabs-with-More list, which select and sendDirect index into.
	 * homePageTabs is cleared first so repeated calls do not duplicate entries.
	 */
	public void loadFragmetList() {
		homePageTabs.clear(); // 清空已有的数据
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> tabWithMoreList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homePageTabs.addAll(homePageTabList);
		// 得到更多集合
		rootFragment.setFragmentList(tabWithMoreList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		rootFragment = new Home_PageLayout2Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
		// Runs after the root exists, because it calls setFragmentList on it.
		loadFragmetList();
		test();
		getVersion();
	}

	@Override
	public void onResume()
	{
		String tabId = AppsUtils.pushTabId;
		if (!TextUtils.isEmpty(tabId))
		{
			AppsUtils.isDialogShowing = true;
			sendDirect(tabId);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(String tabId)
	{
		List<AppsFragmentInfo> infoList = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < infoList.size(); i++)
		{
			AppsFragmentInfo info = infoList.get(i);
			LogUtils.e("====" + i, "|" + info.getCustomizeTabId());
			if (info.getCustomizeTabId().equals(tabId))
			{
				LogUtils.e("====", "" + currentFragment + " |" + tabId);
				Home_PageLayout2Fragment homePageLayout2Fragment = (Home_PageLayout2Fragment) rootFragment;
				// If the tab is already on screen, no navigation happens; the index only matters
				// for forwarding to More.
				if (currentFragment != null && currentFragment.fragmentInfo != null
						&& currentFragment.fragmentInfo.getCustomizeTabId().equals(tabId))
				{
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing)
					{
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
					AppsUtils.isDialogShowing = false;
					homePageLayout2Fragment.sendDirect(tabId, i, false);
				} else
				{
					// Otherwise, after one second, the stack is popped to the root and the tab is
					// opened with a jump.
					new Handler().postDelayed(new PopToRootSendTask(this, homePageLayout2Fragment, tabId, i), 1000);
				}
				break;
			}
		}
		// Cleared whether or not a tab matched, so onResume does not repeat the jump.
		AppsUtils.pushTabId = null;
	}
}
