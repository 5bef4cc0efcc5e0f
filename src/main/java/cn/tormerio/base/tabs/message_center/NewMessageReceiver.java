/*
 * Broadcast receiver that reads the long extra "id" from each intent, using -1 when the extra is
 * absent, and passes it to the fragment's haveNewMessage. Any exception along the way is printed
 * and dropped.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class NewMessageReceiver extends BroadcastReceiver {
	
	final Message_CenterLayoutBaseFragment fragment;
	
	NewMessageReceiver(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onReceive(Context context, Intent intent) {
		final Handler handler = new NewMessageHandler(this);
		try {
			long serverId = intent.getLongExtra("id", -1);
			Message msg = new Message();
			msg.obj = Long.valueOf(serverId);
			
			fragment.haveNewMessage(serverId);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
