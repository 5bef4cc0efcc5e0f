/*
 * Hosts the layout 19 home page. On creation it builds the root Home_PageLayout19Fragment in the
 * content container and gives it the full tab list including the More entry; on resume it routes
 * any pending push tab id to that fragment. Routing finds the id among all tabs: if the current
 * page already shows that tab it is redirected in place, otherwise a task is posted one second
 * later with the fragment, the id and the index that matched.
 */
package cn.tormerio.shell.home_page.layout19;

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

public class Home_PageLayout19FragmentActivity extends
		AppsFragmentContainerActivity {

	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		rootFragment = new Home_PageLayout19Fragment(this,
				R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}

	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> tbs = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		homePageTabs.addAll(tabs);
		// The fragment gets the list that includes More, so the positions used by select and
		// sendDirect refer to it, while homePageTabs keeps only the home page entries.
		rootFragment.setFragmentList(tbs);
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
		String token_cache = AppsUtils.pushTabId;
		if (!TextUtils.isEmpty(token_cache)) {
			// Set before routing, so that a Flexi-Form tab already on screen is told to jump to
			// its list.
			AppsUtils.isDialogShowing = true;
			sendDirect(token_cache);
		}
		super.onResume();
		showNavigationBar(true);
	}

	@Override
	public void sendDirectFromNormalTab(String customizeTabId) {
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(this)
				.getAllTabList();
		for (int i = 0; i < tabs.size(); i++) {
			AppsFragmentInfo tab = tabs.get(i);
			LogUtils.e("====" + i, "|" + tab.getCustomizeTabId());
			if (tab.getCustomizeTabId().equals(customizeTabId)) {
				LogUtils.e("====", "|" + customizeTabId);
				Home_PageLayout19Fragment fragment = (Home_PageLayout19Fragment) rootFragment;
				if (currentFragment != null
						&& currentFragment.fragmentInfo != null
						&& currentFragment.fragmentInfo
								.getCustomizeTabId().equals(customizeTabId)) {
					if (currentFragment.fragmentInfo
									.getSysTabName()
									.equals("Flexi-Form")
							&& AppsUtils.isDialogShowing) {
						currentFragment.fragmentInfo
								.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}

					AppsUtils.isDialogShowing = false;
					fragment.sendDirect(customizeTabId, i, false);
				} else {
					new Handler().postDelayed(new PopToRootSendTask(
							Home_PageLayout19FragmentActivity.this, fragment,
							customizeTabId, i), 1000);
				}
				break;
			}
		}
		// Cleared whether or not a tab matched, so onResume does not route the same push id again.
		AppsUtils.pushTabId = null;
	}
}
