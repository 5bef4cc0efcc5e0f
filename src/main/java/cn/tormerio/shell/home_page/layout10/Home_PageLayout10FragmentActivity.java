/*
 * Activity that hosts Home_PageLayout10Fragment as its root page and routes requests to open a
 * given tab. onCreate creates the root fragment, pushes it into the content container, then gives
 * it the full tab list including the More entry. onResume checks for a pending tab id in
 * AppsUtils.pushTabId and sends it on; sendDirectFromNormalTab finds that tab's index and either
 * tells the root fragment to forward it straight away, when the current page already shows that
 * tab, or posts a PopToRootSendDirectRunnable one second later.
 */
package cn.tormerio.shell.home_page.layout10;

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

import java.util.List;

/**
 * 
 * @see Home_PageLayout10Fragment 
 * 
 */
public class Home_PageLayout10FragmentActivity extends AppsFragmentContainerActivity{
	
	public void loadFragmetList() {
		// Includes the More entry, so indices in the root fragment's fragmentList line up with
		// getAllTabWithMoreList.
		List<AppsFragmentInfo> infoList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		rootFragment.setFragmentList(infoList);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Called before super.onCreate, since window features have to be requested before content
		// is added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		rootFragment = new Home_PageLayout10Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content,true,null);
		// Must follow the creation of rootFragment above, because loadFragmetList writes into it.
		loadFragmetList();
		test();
		getVersion();
	}
	
	@Override
	public void onResume() {
		String token = AppsUtils.pushTabId;
		// A non-empty pushTabId is a pending tab to open; isDialogShowing is set true first so
		// that sendDirectFromNormalTab can read it for Flexi-Form pages.
		if(!TextUtils.isEmpty(token)){
			AppsUtils.isDialogShowing = true;
			sendDirect(token);
		}
		super.onResume();
	}
	
	
	@Override
	public void sendDirectFromNormalTab(String targetCustomizedTabId) {
		List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		//查找对应的tab的fragment
		int targetIndex = -1;
		// Stops at the first tab whose customize id matches; each tab must have a non-null
		// customize id, since equals is called on it.
		for(int i=0;i<tabList.size();i++){
			AppsFragmentInfo fragmentInfo = tabList.get(i);
			
			LogUtils.e("===="+i, "|"+fragmentInfo.getCustomizeTabId());
			if(!fragmentInfo.getCustomizeTabId().equals(targetCustomizedTabId)){
				continue;
			}
			targetIndex = i;
			LogUtils.e("====", currentFragment+" |"+targetCustomizedTabId);
			Home_PageLayout10Fragment homePageFragment = (Home_PageLayout10Fragment)rootFragment;
			//判断当前界面的fragment是否就是目标fragment
			if ((currentFragment != null) 
					&& (currentFragment.fragmentInfo != null) 
					&& (currentFragment.fragmentInfo
							.getCustomizeTabId().equals(targetCustomizedTabId))) {
				//判断当前界面是否是Flexi-Form并且对话框显示出来了没有关闭
				if (currentFragment.fragmentInfo.getSysTabName()
							.equals("Flexi-Form")) {
					// When the current page is already the target Flexi-Form and the dialog flag
					// is set, the page is marked "jumptoList" and network checking is flagged as
					// done before forwarding.
					if(AppsUtils.isDialogShowing){
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
				}
				AppsUtils.isDialogShowing = false;
				// isFromNormal false makes the root fragment only forward the target to its More
				// fragment, without selecting any tab.
				homePageFragment.sendDirect(targetCustomizedTabId,targetIndex,false);
			}else{
				Handler mHandler = new Handler();
				Runnable mRunnable = new PopToRootSendDirectRunnable(this,homePageFragment,targetCustomizedTabId,targetIndex);
				// For any other current page, the runnable holds the root fragment, tab id and
				// index and runs one second later.
				mHandler.postDelayed(mRunnable, 1000);
			}
			break;
		}
		// Cleared whether or not a tab matched, so the next onResume does not redirect again.
		AppsUtils.pushTabId = null;
	}
	
}
