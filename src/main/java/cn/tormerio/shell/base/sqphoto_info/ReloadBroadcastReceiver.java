/*
 * Receives the broadcast and only sets the detail fragment's needReload flag, leaving any reload
 * to the fragment code that reads that flag, so no work runs inside onReceive.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 评论成功后的广播：详情页回到前台时重新加载（评论数和最近评论）
 */
final class ReloadBroadcastReceiver extends BroadcastReceiver {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	ReloadBroadcastReceiver(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needReload = true;
	}
}
