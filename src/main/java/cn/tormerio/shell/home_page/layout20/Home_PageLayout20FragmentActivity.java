/*
 * Hosts the layout20 home page: onCreate builds the root fragment and gives it the full tab list,
 * and onResume routes any pending push tab id into sendDirect. sendDirectFromNormalTab finds the
 * tab's index by custom id, then switches at once if that tab is already showing or posts a
 * delayed SendDirectTask otherwise.
 */
package cn.tormerio.shell.home_page.layout20;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
 * 首页layout20的Activity类
 */
public class Home_PageLayout20FragmentActivity extends AppsFragmentContainerActivity implements View.OnClickListener {

	private List<AppsFragmentInfo> fragmentInfoList = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		// The guard keeps init idempotent, so a second call does not push another root fragment.
		if (rootFragment == null) {
			rootFragment = new Home_PageLayout20Fragment(this, R.id.fragment_content);
			rootFragment.setFragmentListener(this);
			rootFragment.pushRoot(R.id.fragment_content, true, null);
		}
	}

	public void loadFragmetList() {
		fragmentInfoList.clear();
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabList();
		fragmentInfoList.addAll(list);
		rootFragment.setFragmentList(list);
	}

	@Override
	public void onBackPressed() {
		super.back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature cannot be requested once content is added, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// init must run first, because loadFragmetList calls setFragmentList on the rootFragment
		// that init creates.
		init();
		loadFragmetList();
		test();
		getVersion();
	}

	@Override
	public void onResume() {
		// isDialogShowing is set before routing so the Flexi-Form check below can tell a
		// push-driven jump apart.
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
				LogUtils.e("====", "|" + tab_id);
				final Home_PageLayout20Fragment homePageLayout20Fragment = (Home_PageLayout20Fragment) rootFragment;
				if (currentFragment != null && currentFragment.fragmentInfo != null
						&& currentFragment.fragmentInfo.getCustomizeTabId().equals(tab_id)) {
					if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing) { // 柔性表单tab，跳到列表页面
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
					AppsUtils.isDialogShowing = false;
					homePageLayout20Fragment.sendDirect(tab_id, i, false);
				} else {
					// A different tab is showing, so the switch is queued on the calling thread's
					// looper and runs one second later.
					new Handler().postDelayed(new SendDirectTask(this, homePageLayout20Fragment, tab_id, i), 1000);
				}
				break;
			}
		}
		// Cleared even when no tab id matched, so a stale id is not retried on the next onResume.
		AppsUtils.pushTabId = null;
	}
}
