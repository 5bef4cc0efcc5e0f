/*
 * Routes the kick broadcast to the application's PushClientManager. A command extra of
 * SEND_MESSAGE sends the row named by msgID; any other command, or none, connects.
 */
package cn.tormerio.apn.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 "<kickAction>_<appID>" 广播：连接推送服务器，或发送 msgID 指定的消息
 */
final class KickReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		PushClientManager manager = PushClientManager.getInstance(context);
		if ("SEND_MESSAGE".equals(intent.getStringExtra("command"))) {
			// A missing msgID becomes -1, and SendTask ends without doing anything when the lookup
			// returns null.
			manager.send(intent.getLongExtra("msgID", -1));
		} else {
			manager.start();
		}
	}
}
