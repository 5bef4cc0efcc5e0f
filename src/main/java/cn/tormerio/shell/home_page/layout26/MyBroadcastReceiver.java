/*
 * Holds one home fragment and triggers Home_PageLayout26Fragment.reload for it only when the
 * intent's action equals "load". The intent must carry a non-null action.
 */
package cn.tormerio.shell.home_page.layout26;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收 load 广播（选了别的城市），标记 layout26 首页需要重新加载
 */
public class MyBroadcastReceiver extends BroadcastReceiver{
	final Home_PageLayout26Fragment fragment;

	public MyBroadcastReceiver(Home_PageLayout26Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("load")){
			Home_PageLayout26Fragment.reload(fragment);
		}
	}

}
