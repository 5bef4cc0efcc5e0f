/*
 * Handler that calls notifyDataSetChanged on its adapter for every message it receives, whatever
 * the message's what value or payload.
 */
package cn.tormerio.base.tabs.message_center;

import android.os.Handler;
import android.os.Message;

final class AdapterRefreshHandler extends Handler {
	final MessageCenterAdapter adapter;
	
	AdapterRefreshHandler(MessageCenterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
		super.handleMessage(msg);
	}
}
