package cn.tormerio.shell.home_page.layout26;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Home_PageLayout26Fragment$MyBroadcastReceiver extends BroadcastReceiver{
	final Home_PageLayout26Fragment fragment;

	public Home_PageLayout26Fragment$MyBroadcastReceiver(Home_PageLayout26Fragment fragment){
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
