/*
 * Flags the my-forum list for refresh when a broadcast with action LynxforumLayout1DetailFragment
 * arrives; other actions are ignored.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 刷新主题列表广播接收事件 */
final class ForumUpdateReceiver extends BroadcastReceiver {
	final Member_layout1Fragment_MyForum	fragment;

	ForumUpdateReceiver(Member_layout1Fragment_MyForum myforum) {
		fragment = myforum;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("LynxforumLayout1DetailFragment")) {
			// This assigns rather than ORs, so a later broadcast without update=true clears an
			// earlier true.
			fragment.needRefresh = intent.getBooleanExtra("update", false);
		}
	}
}
