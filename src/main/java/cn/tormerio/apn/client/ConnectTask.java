/*
 * Daemon thread that opens the push connection off the caller's thread, because ensureConnected
 * can block until the connect timeout. A failure is only logged, and nothing here retries it.
 */
package cn.tormerio.apn.client;

import android.util.Log;

import java.io.IOException;

final class ConnectTask extends Thread {
	final PushClientManager manager;

	ConnectTask(PushClientManager manager) {
		super("apn-connect");
		this.manager = manager;
		setDaemon(true);
	}

	@Override
	public final void run() {
		try {
			manager.ensureConnected();
		} catch (IOException e) {
			Log.w(LogUtil.makeLogTag(ConnectTask.class), "push server unreachable: " + e.getMessage());
		}
	}
}
