/*
 * Any received broadcast only sets the home fragment's needsRefresh flag; the intent is not read
 * and the reload is left to the fragment.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发表话题、评论或换背景后的广播：我的主页回到前台时重新加载
 */
final class CircleLayout1UserHomeReceiver extends BroadcastReceiver {
	final CircleLayout1UserHomeFragment fragment;

	CircleLayout1UserHomeReceiver(CircleLayout1UserHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needsRefresh = true;
	}
}
