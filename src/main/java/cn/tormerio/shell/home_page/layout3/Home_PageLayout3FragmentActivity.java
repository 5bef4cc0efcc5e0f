/*
 * Activity for the third home layout: it creates Home_PageLayout3Fragment as the root fragment,
 * gives it the full tab list including More, and sends tab ids from pushes to it. onResume picks
 * up a pending AppsUtils.pushTabId and hands it to sendDirect. sendDirectFromNormalTab finds the
 * tab's index among all tabs. It calls the fragment's sendDirect at once when that tab is already
 * showing, and otherwise posts DelayedRootSend to return to the root after one second.
 */
package cn.tormerio.shell.home_page.layout3;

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

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout3FragmentActivity extends AppsFragmentContainerActivity {
	
	private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	public void loadFragmetList() {
		// Cleared first so repeated loads do not stack duplicate tabs.
		homePageTabs.clear();
		List<AppsFragmentInfo> list =AppsDataInfo.getInstance(this).getHomePageTabList();
		List<AppsFragmentInfo> mainBtnPlusMoreLst =AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		homePageTabs.addAll(list);
		rootFragment.setFragmentList(mainBtnPlusMoreLst);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate, as Android requires window
		// features before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		rootFragment = new Home_PageLayout3Fragment(this,R.id.fragment_content);
		
		rootFragment.setFragmentListener(this);
		// The root fragment is pushed before its list is set by loadFragmetList.
		rootFragment.pushRoot(R.id.fragment_content,true,null);
		
		loadFragmetList();
		test();
		getVersion();
	}
	
	@Override
	public void onResume() {
		String tab = AppsUtils.pushTabId;
		if (!TextUtils.isEmpty(tab)){
			// Marks that the tab is opened from a push, which sendDirectFromNormalTab reads for
			// Flexi-Form tabs.
			AppsUtils.isDialogShowing = true;
			sendDirect(tab);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(String tab) {
		//判断是不是主页上的tab
		//查看主页上面有哪些tab
		List<AppsFragmentInfo> tablist = AppsDataInfo.getInstance(this).getAllTabList();
		// Linear search by customize tab id; the first match's position is the index passed to the
		// fragment.
		for (int i = 0; i < tablist.size(); i++) {
			AppsFragmentInfo fragmentInfo = tablist.get(i);
			LogUtils.e("===="+i, "|"+fragmentInfo.getCustomizeTabId());
			if(fragmentInfo.getCustomizeTabId().equals(tab)){			
				LogUtils.e("====", currentFragment+" |"+tab);
				Home_PageLayout3Fragment rf = (Home_PageLayout3Fragment)rootFragment;
				// The tab already on screen is sent to at once without the card-number flag; for a
				// Flexi-Form tab opened from a push, its form is first told to jump to its list.
				if(currentFragment!=null&&currentFragment.fragmentInfo!=null&&currentFragment.fragmentInfo.getCustomizeTabId().equals(tab)){
					if(currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")&&AppsUtils.isDialogShowing){
						currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
						AppsUtils.isNetworkChecked = true;
					}
					
					AppsUtils.isDialogShowing = false;
					rf.sendDirect(tab,i,false);
				}else{
					Handler handler = new Handler();  
					// Any other tab waits one second, then the stack is popped to root and the tab
					// is opened through select.
					handler.postDelayed(new DelayedRootSend(this,rf,tab,i), 1000);
				}
				break;
			}
		}
		// Cleared whether or not a tab matched, so onResume acts on each pushed id once.
		AppsUtils.pushTabId = null;
	}

}
