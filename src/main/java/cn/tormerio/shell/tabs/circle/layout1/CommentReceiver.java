/*
 * Any received broadcast only sets the comment detail fragment's needRefresh flag; the intent is
 * not read and the reload is left to that fragment.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 评论成功后的广播：帖子详情回到前台时重新加载（评论数和评论列表）
 */
final class CommentReceiver extends BroadcastReceiver {
	final CircleLayout1Fragment_tabs_Comment_Detail_layout1 fragment;

	CommentReceiver(CircleLayout1Fragment_tabs_Comment_Detail_layout1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needRefresh = true;
	}
}
