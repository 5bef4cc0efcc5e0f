/*
 * Activity hosting the eighth home-page layout: it creates Home_PageLayout8Fragment as the root
 * fragment, gives it the tab list and routes a pending tab id to it. onResume picks up the static
 * AppsUtils.pushTabId and hands it to sendDirect. sendDirectFromNormalTab finds that tab's
 * position and either pops to root and opens it after one second, or, if it is already showing,
 * asks the fragment to forward it without reselecting.
 */
package cn.tormerio.shell.home_page.layout8;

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

public class Home_PageLayout8FragmentActivity extends AppsFragmentContainerActivity {
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> allTabList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homePageTabs.addAll(homePageTabList);
		// The fragment indexes taps and routing against all tabs, including More, while
		// homePageTabs holds only the home-page tabs.
		rootFragment.setFragmentList(allTabList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request is made before super.onCreate so it comes before any content view
		// is set.
		super.onCreate(savedInstanceState);
		//加载RootFragment
		rootFragment = new Home_PageLayout8Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		// The listener is set before pushRoot so the root fragment is wired to this activity
		// before it is shown.
		rootFragment.pushRoot(R.id.fragment_content, true, null);
		//加载fragmentList Tab档数据
		loadFragmetList();
		test();
		getVersion();

	}
	@Override
	public void onResume() {
		String customizedTabId = AppsUtils.pushTabId;
		// A non-empty pending tab id also sets isDialogShowing, which the Flexi-Form branch below
		// reads.
		if (!TextUtils.isEmpty(customizedTabId)) {
			AppsUtils.isDialogShowing = true;
			this.sendDirect(customizedTabId);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(String customizedTabId) {
		final List<AppsFragmentInfo> allTabList = AppsDataInfo.getInstance(this).getAllTabList();
		// Only the first tab whose id matches is handled, because of the break.
		for (int i = 0; i < allTabList.size(); i++ ) {
			final AppsFragmentInfo appsFragmentInfo = allTabList.get(i);
			final int _index = i;
			LogUtils.e("====" + i, "|"+appsFragmentInfo.getCustomizeTabId());
			if (appsFragmentInfo.getCustomizeTabId().equals(customizedTabId)) {
				LogUtils.e("====", currentFragment + " |"+customizedTabId);
				final String customizedTabId2 = customizedTabId; 
				final Home_PageLayout8Fragment homePageFragment = (Home_PageLayout8Fragment) rootFragment;
				// A null current fragment or a different tab leads to a full reopen, delayed one
				// second through PopToRootSend.
				if (currentFragment == null || currentFragment.fragmentInfo == null || !currentFragment.fragmentInfo.getCustomizeTabId().equals(customizedTabId)) {
					//没在要切换到的Fragment时，就转到此Fragment
					new Handler().postDelayed(new PopToRootSend(this, homePageFragment, customizedTabId2, _index), 1000);
				} else {
					//已在要切换到的Fragment时，不转
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing) {
						// A Flexi-Form tab that is already showing is marked "jumptoList", but
						// only while the pending-push flag is set.
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
					AppsUtils.isDialogShowing = false;
					// Passing false skips reselecting, so only a tab past the first three can be
					// forwarded to the More page.
					homePageFragment.sendDirect(customizedTabId2, _index, false);
				}
				break;
			}
		}

		// The pending id is cleared whether or not a tab matched, so the next onResume does not
		// route it again.
		AppsUtils.pushTabId = null;
	}
}
