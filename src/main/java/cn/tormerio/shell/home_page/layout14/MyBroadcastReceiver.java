/*
 * Sets isLoad on the Home_PageLayout14Fragment passed to the constructor whenever a broadcast with
 * action "load" arrives; other actions change nothing.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收 load 广播，标记 layout14 首页需要加载
 *
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	final Home_PageLayout14Fragment hostFragment;

	public MyBroadcastReceiver(
			Home_PageLayout14Fragment hostFragment) {

		super();
		this.hostFragment = hostFragment;

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("load")) {

			hostFragment.isLoad = true;

		}
	}

}
