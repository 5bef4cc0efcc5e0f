/*
 * Any received broadcast only sets the circle fragment's needRefresh flag, leaving the reload to
 * the fragment; the intent contents are ignored.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发表话题、评论或换背景后的广播：圈子回到前台时重新加载
 */
final class CommentBroadcastReceiver extends BroadcastReceiver {
	final CircleLayout1Fragment fragment;

	CommentBroadcastReceiver(CircleLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needRefresh = true;
	}
}
