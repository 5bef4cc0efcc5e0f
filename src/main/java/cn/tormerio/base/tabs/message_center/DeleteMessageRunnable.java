package cn.tormerio.base.tabs.message_center;

import cn.tormerio.apn.client.AppMessage;

final class DeleteMessageRunnable implements Runnable{
	private final Message_CenterLayoutBaseFragment Fragment;
	private final AppMessage message;
	
	DeleteMessageRunnable(Message_CenterLayoutBaseFragment fragment, AppMessage message) {
		this.Fragment=fragment;
		this.message=message;
	}
	
	public final void run() {
		Fragment.messProvider.deleteMessageById(message.getId());
		Fragment.listAdapter.notifyDataSetChanged();
	}
}
