/*
 * Daemon thread that loads one stored message, connects if needed, writes it and records the
 * outcome in the row's status. A missing row ends the thread without touching any status; a
 * connect failure and a write failure both mark the row as failed.
 */
package cn.tormerio.apn.client;

import java.io.IOException;

final class SendTask extends Thread {
	final PushClientManager manager;
	final long msgID;

	SendTask(PushClientManager manager, long msgID) {
		super("apn-send");
		this.manager = manager;
		this.msgID = msgID;
		setDaemon(true);
	}

	@Override
	public final void run() {
		MessageDatabase db = manager.database();
		AppMessage message = db.getMessageById(msgID);
		if (message == null) {
			return;
		}
		try {
			manager.ensureConnected();
			manager.write(message);
			// 1: 已发送
			db.setMessageStatusById(msgID, 1);
		} catch (IOException e) {
			// 3: 发送失败
			db.setMessageStatusById(msgID, 3);
		}
	}
}
