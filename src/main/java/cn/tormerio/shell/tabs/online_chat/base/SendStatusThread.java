/*
 * Polls the message database for one message until its status leaves 2 or it times out. It then
 * writes the final status through the fragment's provider and asks the handler to refresh the
 * list.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.os.Handler;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.MessageDatabase;

import java.util.Calendar;

/**
 * Thread for checking the status of a message. Thread waiting for status to
 * change
 * 
 */
final class SendStatusThread extends Thread {
	final Handler handler;
	final long messageId;
	final Online_ChatLayoutBaseFragment fragment;

	SendStatusThread(Online_ChatLayoutBaseFragment fragment, long id,
			Handler passedHandler) {
		handler = passedHandler;
		messageId = id;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		boolean stopThread = false;
		AppMessage message;
		long currentTime, startTime;
		long sleepWindow = 500;
		long timeOutWindow = 15000;

		while (!stopThread) {
			try {
				sleep(sleepWindow);
				// Each wait is 500 ms longer than the last, so the checks come 0.5, 1.5, 3, 5,
				// 7.5, 10.5, 14 and 18 seconds after the thread starts.
				sleepWindow += 500;
			} catch (Exception e) {
			}

			message = MessageDatabase.getInstance().getMessageById(messageId);

			if (message == null) {
				stopThread = true;
			} else if (message.getStatus() == 2) {
				startTime = message.getSendDate();
				currentTime = Calendar.getInstance().getTimeInMillis();

				// elapsed time can not be negative
				if (currentTime - startTime < 0
						|| currentTime - startTime > timeOutWindow) {
					stopThread = true;
					fragment.messProvider.setMessageStatus(messageId, 3);
					handler.sendEmptyMessage(1);
				}
			} else if (message.getStatus() == 1) {
				stopThread = true;
				fragment.messProvider.setMessageStatus(messageId, 1);
				handler.sendEmptyMessage(1);
			} else if (message.getStatus() == 3) {
				fragment.messProvider.setMessageStatus(messageId, 3);
				handler.sendEmptyMessage(1);
				stopThread = true;
			}
		}
	}
}
