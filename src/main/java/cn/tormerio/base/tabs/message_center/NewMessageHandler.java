/*
 * Handler for an arriving message that expects msg.obj to be the message id as a Long. It sets
 * that message's status to 0 and redraws the list, then scrolls to the bottom for ascending order
 * and to the top otherwise. A missing or non-Long obj is caught and printed.
 */
package cn.tormerio.base.tabs.message_center;

import android.os.Handler;
import android.os.Message;

final class NewMessageHandler extends Handler {
	
	final NewMessageReceiver receiver;
	
	NewMessageHandler(NewMessageReceiver receiver) {
		this.receiver=receiver;
	}
	
	public final void handleMessage(Message msg) {
		try {
			Long msgId = (Long)msg.obj;
			receiver.fragment.messProvider.setMessageStatus(msgId.longValue(), 0);
			receiver.fragment.listAdapter.notifyDataSetChanged();
			if (receiver.fragment.isAccendingOrder()) {
				receiver.fragment.scrollMyListViewToBottom();
			} else {
				receiver.fragment.scrollMyListViewToTop();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
