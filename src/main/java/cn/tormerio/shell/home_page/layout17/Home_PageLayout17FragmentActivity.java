/*
 * Container activity for layout 17: onCreate installs Home_PageLayout17Fragment as the root and
 * gives it the full tab list including More, and onResume routes a pending push tab id.
 * sendDirectFromNormalTab finds the tab's position in the normal tab list. If that tab is already
 * current, it forwards straight to the home fragment; otherwise, after one second, it pops to root
 * and opens the tab. The pending id is cleared afterwards whether or not a tab matched.
 */
package cn.tormerio.shell.home_page.layout17;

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

public class Home_PageLayout17FragmentActivity extends AppsFragmentContainerActivity implements View.OnClickListener
{
	/**
	 * Copy of the home tab list refilled by loadFragmetList; the root fragment selects from the
	 * list passed to setFragmentList instead.
	 */
	private List<AppsFragmentInfo> homeTabList = new ArrayList<AppsFragmentInfo>();

	@Override
	public void init() {
		rootFragment = new Home_PageLayout17Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}

	public void loadFragmetList() {
		homeTabList.clear();
		List<AppsFragmentInfo> mHomeTabList = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> mListFragmentInfo = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homeTabList.addAll(mHomeTabList);
		rootFragment.setFragmentList(mListFragmentInfo);
	}
	
	@Override
	public void onBackPressed() {
		super.back();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// init must run before loadFragmetList, which calls setFragmentList on the rootFragment
		// created there.
		init();

		loadFragmetList();

		test();
		
		getVersion();
	}

	@Override
	public void onResume() {
		
		String customizeTabId = AppsUtils.pushTabId;
		if(!TextUtils.isEmpty(customizeTabId))
		{
			// Set before routing; sendDirectFromNormalTab reads it for the Flexi-Form list jump
			// and clears it in the already-current branch.
			AppsUtils.isDialogShowing = true;
			sendDirect(customizeTabId);
		}
		
		super.onResume();
	}
	
	@Override
	public void sendDirectFromNormalTab(String customizeTabId)
	{
		List<AppsFragmentInfo> normalFragmentList = AppsDataInfo.getInstance(this).getAllTabList();
		for(int i=0; i<normalFragmentList.size(); i++)
		{
			AppsFragmentInfo fragmentInfo = normalFragmentList.get(i);
			
			LogUtils.e("===="+i, "|"+fragmentInfo.getCustomizeTabId());
			
			// Tabs match by customize tab id, and index is the position in the normal list; a
			// match at the third entry gives index 2.
			if(!fragmentInfo.getCustomizeTabId().equals(customizeTabId))
				continue;
			
			LogUtils.e("====", "|"+customizeTabId);
			
			int index = i;
			
			Home_PageLayout17Fragment homeFragment = (Home_PageLayout17Fragment) rootFragment;
			// When the current fragment already shows this tab, it is handled in place with
			// enterTab false; otherwise the delayed runnable pops to root and reenters with
			// enterTab true.
			if(currentFragment != null && currentFragment.fragmentInfo != null 
					&& currentFragment.fragmentInfo.getCustomizeTabId().equals(customizeTabId))
			{
				if(currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing)
				{
					currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
					AppsUtils.isNetworkChecked=true;
				}
				
				AppsUtils.isDialogShowing = false;
				
				homeFragment.sendDirect(customizeTabId, index, false);
			}
			else
			{
				new Handler().postDelayed(new PopToRootAndSendDirectRunnable(this, homeFragment, customizeTabId, index), 1000L);
			}
			
			break;
		}

		// Cleared even when no tab matched, so the same id is not routed again on the next resume.
		AppsUtils.pushTabId = null;
	}
}
