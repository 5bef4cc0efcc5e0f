/*
 * Hosts the layout 23 home page around a Home_PageLayout23Fragment root: onCreate creates and
 * pushes the root and gives it the full tab list, and onResume replays a pending
 * AppsUtils.pushTabId. sendDirectFromNormalTab finds the tab's index and redirects the root either
 * at once or, after popping the stack, one second later; a back press goes to the inherited
 * back().
 */
package cn.tormerio.shell.home_page.layout23;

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

public class Home_PageLayout23FragmentActivity extends AppsFragmentContainerActivity implements View.OnClickListener {
	/**
	 * 保存自己的数据源
	 */
	private List<AppsFragmentInfo> fragmentInfoList = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		// The root is created only once, so a second init call keeps the existing fragment stack.
		if (rootFragment == null) {
			rootFragment = new Home_PageLayout23Fragment(this, R.id.fragment_content);
			rootFragment.setFragmentListener(this);
			rootFragment.pushRoot(R.id.fragment_content, true, null);
		}
	}

	public void loadFragmetList() {
		fragmentInfoList.clear();
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(this).getAllTabList();
		fragmentInfoList.addAll(fragmentList);
		// Both fragmentInfoList and the root fragment get the same full tab list.
		rootFragment.setFragmentList(fragmentList);
	}

	@Override
	public void onBackPressed() {
		super.back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// init must come before loadFragmetList, which calls setFragmentList on rootFragment.
		init();

		loadFragmetList();
		test();
		getVersion();
	}
	@Override
	public void onResume() {
		String msgCacheToken = AppsUtils.pushTabId;
		if(!TextUtils.isEmpty(msgCacheToken)){
			// The flag is set first because sendDirectFromNormalTab reads it to decide the
			// Flexi-Form list jump.
			AppsUtils.isDialogShowing=true;
			sendDirect(msgCacheToken);
		}
		super.onResume();
	}

	/**
	 * activity切换Fragment。
	 * 
	 * @param tabid
	 */
	@Override
	public void sendDirectFromNormalTab(String tabid) {
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < list.size(); i++) {
			AppsFragmentInfo info = list.get(i);
			LogUtils.e("====" + i, "|" + info.getCustomizeTabId());
			if (info.getCustomizeTabId().equals(tabid)) {
				LogUtils.e("====", "|" + tabid);
				Home_PageLayout23Fragment home = (Home_PageLayout23Fragment) rootFragment;
				// If the same tab is already showing, the redirect happens now with flag false;
				// otherwise the stack is popped and the redirect runs after 1000 ms with flag
				// true.
				if (currentFragment != null && currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(tabid)) {
					if(currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")&&AppsUtils.isDialogShowing ){
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
					AppsUtils.isDialogShowing = false;
					home.sendDirect(tabid, i, false);
				} else {
					// 延迟跳转，让最上层的fragment显示，其他的fragment出栈
					new Handler().postDelayed(new PopAndSendRunnable(this, home, tabid, i), 1000);
				}
				break;
			}
		}
		// This is cleared even when no tab matched, so a later onResume does not replay the same
		// id.
		AppsUtils.pushTabId = null;
	}
}
