/*
 * Daemon thread bound to one socket: it reads UTF-8 lines, skips blank ones and passes the rest to
 * PushClientManager.received. On end of stream or any read error it closes that same socket
 * through disconnect, which lets a later ensureConnected open a new connection.
 */
package cn.tormerio.apn.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * 读取服务器发来的消息(每行一条)，连接断开时结束
 */
final class ReceiveThread extends Thread {
	final PushClientManager manager;
	final Socket socket;

	ReceiveThread(PushClientManager manager, Socket socket) {
		super("apn-receive");
		this.manager = manager;
		this.socket = socket;
		setDaemon(true);
	}

	@Override
	public final void run() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					manager.received(line);
				}
			}
		} catch (IOException e) {
		}
		manager.disconnect(socket);
	}
}
