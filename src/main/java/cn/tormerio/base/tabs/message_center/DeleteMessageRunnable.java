/*
 * Runnable that removes one message from the fragment's provider by id and then redraws the list;
 * because it notifies the adapter, it belongs on the main thread.
 */
package cn.tormerio.base.tabs.message_center;

import cn.tormerio.apn.client.AppMessage;

final class DeleteMessageRunnable implements Runnable{
	private final Message_CenterLayoutBaseFragment fragment;
	private final AppMessage message;
	
	DeleteMessageRunnable(Message_CenterLayoutBaseFragment fragment, AppMessage message) {
		this.fragment=fragment;
		this.message=message;
	}
	
	public final void run() {
		fragment.messProvider.deleteMessageById(message.getId());
		fragment.listAdapter.notifyDataSetChanged();
	}
}
