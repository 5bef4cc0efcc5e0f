/*
 * Hosts the member screens. On creation it registers a receiver for this app's member broadcast,
 * then installs MemberLayout1Fragment as root in fragment_content, with the member tab's fragment
 * info and this activity as listener. The receiver is unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class MemberLayout1LoginActivity extends MemberLayout1ContainerActivity {
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RegisterReeiverBoast();
        rootFragment = new MemberLayout1Fragment(this, R.id.fragment_content);
        
            AppsFragmentInfo fi = AppsUtils.getMemberAppsFragmentInfo(this);
            if(fi == null) {
            	finish();
            }
            rootFragment.fragmentInfo = fi;
            rootFragment.setFragmentListener(this);
    		rootFragment.pushRoot(R.id.fragment_content, true, null);
            
		
    }
	private BroadcastReceiver logoutReceiver;
	 /**
	  * LogoutReceiver is created once and reused. The action is the fixed prefix plus this app's
	  * appID, and each call registers the receiver again.
	  */
	 public void RegisterReeiverBoast(){
	    	if (logoutReceiver == null) {
	    		logoutReceiver = new LogoutReceiver(this);  //自定义一个播发接收器
			}
	    	String memberAction = "member"+AppsProjectInfo.getInstance(this).appID;  //广播的intent的action
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(memberAction);
			registerReceiver(logoutReceiver, intentFilter); //注册广播接收器
	    }
	 /**
	  * An exception from unregistering, such as when the receiver was never registered, is printed
	  * and ignored.
	  */
	 public void unRegisterReeiverBoast(){
	    	try {
				unregisterReceiver(logoutReceiver);	
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 @Override
	public void onDestroy() {
		 unRegisterReeiverBoast();
		super.onDestroy();
	}
}
