/*
 * Hosts the layout 22 home page around a Home_PageLayout22Fragment root: onCreate pushes the root
 * and gives it the tab list, and onResume replays a pending AppsUtils.pushTabId.
 * sendDirectFromNormalTab finds the tab's index in the full tab list and redirects the root either
 * at once or, after popping the stack, one second later.
 */
package cn.tormerio.shell.home_page.layout22;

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

public class Home_PageLayout22FragmentActivity extends AppsFragmentContainerActivity {
	private List<AppsFragmentInfo> fragmentInfoList = new ArrayList<AppsFragmentInfo>();
	
	public void loadFragmetList(){
		fragmentInfoList.clear();
		List<AppsFragmentInfo> homeTablist = AppsDataInfo.getInstance(this).getHomePageTabList();//默认下面的tab个数
		List<AppsFragmentInfo> moreTablist = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		fragmentInfoList.addAll(homeTablist);
		// The root fragment receives the list that includes the more tabs, while fragmentInfoList
		// keeps only the home-page tabs.
		rootFragment.setFragmentList(moreTablist);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, hence before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		rootFragment = new Home_PageLayout22Fragment(this, R.id.fragment_content);//根据不同的模版，层级不同，找父Id不同
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);//把Fragment压入栈中(全局唯一)，是否刷新：true
		loadFragmetList();
		test();
		getVersion();
	}
	
	@Override
	public void onResume() {
		String msgCacheToken = AppsUtils.pushTabId;
		if(!TextUtils.isEmpty(msgCacheToken)){
			// The flag is set before the redirect because sendDirectFromNormalTab reads it to
			// decide the Flexi-Form list jump.
			AppsUtils.isDialogShowing=true;
			sendDirect(msgCacheToken);
		}
		super.onResume();
	}
	
	/**
	 * activity切换Fragment。
	 * @param tabid
	 */
	@Override
	public void sendDirectFromNormalTab(String tabid){
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabList();
		for (int i = 0; i < list.size(); i++) {
			AppsFragmentInfo info = list.get(i);
			LogUtils.e("===="+i, "|"+info.getCustomizeTabId());
			if(info.getCustomizeTabId().equals(tabid)){
					LogUtils.e("====", currentFragment+" |"+tabid);
					Home_PageLayout22Fragment home = (Home_PageLayout22Fragment)rootFragment;
					// If the same tab is already showing, the redirect happens now with flag
					// false; otherwise the stack is popped and the redirect runs after 1000 ms
					// with flag true.
					if(currentFragment != null && currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(tabid)){
						if(currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")&&AppsUtils.isDialogShowing ){
							currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
							AppsUtils.isNetworkChecked = true;
						}
						AppsUtils.isDialogShowing = false;
						home.sendDirect(tabid, i, false);
					}else{
						//延迟跳转，让最上层的fragment显示，其他的fragment出栈
						new Handler().postDelayed(new PopAndSendRunnable(this, home, tabid, i), 1000);
					}
					break;
			}
		}
		// This is cleared whether or not a tab matched, so a later onResume does not replay the
		// same id.
		AppsUtils.pushTabId = null;
	}
}
