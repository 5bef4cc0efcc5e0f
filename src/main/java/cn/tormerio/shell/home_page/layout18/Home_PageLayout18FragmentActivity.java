/*
 * Hosts Home_PageLayout18Fragment as the root fragment and gives it the full tab list, including
 * "More". When a push tab id is pending on resume, sendDirectFromNormalTab finds that tab's index.
 * It then hands the jump to the fragment either at once or after a 1000 ms PopAndSendDirect.
 */
package cn.tormerio.shell.home_page.layout18;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout18FragmentActivity extends AppsFragmentContainerActivity {
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadFragmetList();
		test();
		getVersion();
	}

	public void loadFragmetList() {
		homePageTabs.clear();
		List<AppsFragmentInfo> homePageList = AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> allList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homePageTabs.addAll(homePageList);
		// The fragment gets the list that includes "More", so its indexes match the bar positions
		// used in select.
		rootFragment.setFragmentList(allList);
	}

	@Override
	public void init() {
		rootFragment = new Home_PageLayout18Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}
	@Override
	public void onResume() {
		String token = AppsUtils.pushTabId;//没有token,不于跳转
		// A pending push tab id triggers a jump, and isDialogShowing marks the jump as coming from
		// a push.
		if (!TextUtils.isEmpty(token)) {
			AppsUtils.isDialogShowing = true;
			sendDirect(token);
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.back();
	}
	/** 
	* <p> @Description:跳转到对应的normal类型的tab中<p>
	* @see cn.tormerio.base.AppsFragmentContainerActivity#sendDirectFromNormalTab(java.lang.String)
	*/ 
	@Override
	public void sendDirectFromNormalTab(String token) {
		List<AppsFragmentInfo> normal_tabList = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < normal_tabList.size(); i++) {
			AppsFragmentInfo fragmentInfo = normal_tabList.get(i);
			LogUtils.e("====" + i, "|"+fragmentInfo.getCustomizeTabId());
			// The loop index i is used as the tab index passed to the fragment's sendDirect.
			if(fragmentInfo.getCustomizeTabId().equals(token)){
				LogUtils.e("====", "|"+token);
				Home_PageLayout18Fragment fragment = (Home_PageLayout18Fragment) rootFragment;
				Fragment topFragment = currentFragment;
				if(topFragment != null && ((AppsFragment)topFragment).fragmentInfo != null){
					// If the top fragment already shows the target tab, the jump is sent without a
					// pop; a Flexi-Form tab is first switched to its list view.
					if(((AppsFragment)topFragment).fragmentInfo.getCustomizeTabId().equals(token)){
						if(((AppsFragment)topFragment).fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing){
							((AppsFragment)topFragment).fragmentInfo.setFlexiformlist("jumptoList");
							AppsUtils.isNetworkChecked = true;
						}
						AppsUtils.isDialogShowing = false;
						fragment.sendDirect(token, i,false);
					}else{
						//延时处理
						new Handler().postDelayed(new PopAndSendDirect(this, fragment, token, i), 1000);
					}
				}else{
					new Handler().postDelayed(new PopAndSendDirect(this, fragment, token, i), 1000);
				}
				break;
			}
		}
		// Cleared so the next onResume does not repeat the same jump.
		AppsUtils.pushTabId=null;
	}
}
