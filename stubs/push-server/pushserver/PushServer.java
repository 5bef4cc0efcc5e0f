/*
 * Stands in for the merchant's push server (main.properties: xmppHost/xmppPort), which can't be had.
 * The app's push client (cn.tormerio.apn.client.PushClientManager) connects to it over a plain TCP
 * socket on loopback; each line in either direction is one message as a JSON object:
 *   server -> app: {"tabID":"<customizeTabId>","title":"...","body":"...","sender":"...","mKey":"...",
 *                   "mType":0,"sendDate":<ms>,"attachmentLink":"...","packetID":"..."} (all optional)
 *   app -> server: the chat messages the app sends (same fields, with "appID").
 * deliver() sends a message to every connected app, or keeps it until one connects.
 * JDK only. main() starts it on the port given (default 5222) and delivers each line read from stdin;
 * a test calls start(port), deliver(json), waitForReceived(n, ms)/received() and stop().
 */
package pushserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PushServer {
	private final ServerSocket serverSocket;
	private final List<Socket> clients = new ArrayList<>();
	private final List<Writer> writers = new ArrayList<>();
	private final List<String> pending = new ArrayList<>();
	private final List<String> received = new ArrayList<>();

	private PushServer(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread acceptor = new Thread(this::acceptLoop, "push-server-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Starts the server on loopback at the given port (0: any free port, see port()). */
	public static PushServer start(int port) throws IOException {
		return new PushServer(port);
	}

	public int port() {
		return serverSocket.getLocalPort();
	}

	/** Sends one message (a JSON object, one line) to every connected app; kept until one connects. */
	public synchronized void deliver(String message) {
		String line = message.replace('\n', ' ').replace('\r', ' ');
		if (writers.isEmpty()) {
			pending.add(line);
			return;
		}
		for (Writer writer : new ArrayList<>(writers)) {
			write(writer, line);
		}
	}

	/** The lines the apps have sent so far. */
	public synchronized List<String> received() {
		return new ArrayList<>(received);
	}

	/** Waits until an app is connected; false when none came in time. */
	public synchronized boolean waitForClient(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (writers.isEmpty()) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return false;
			}
			wait(left);
		}
		return true;
	}

	/** Waits until the apps have sent at least count lines; false when they did not in time. */
	public synchronized boolean waitForReceived(int count, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (received.size() < count) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return false;
			}
			wait(left);
		}
		return true;
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		synchronized (this) {
			for (Socket socket : clients) {
				try {
					socket.close();
				} catch (IOException e) {
					// already closed
				}
			}
			clients.clear();
			writers.clear();
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Writer writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				synchronized (this) {
					clients.add(socket);
					writers.add(writer);
					for (String line : pending) {
						write(writer, line);
					}
					pending.clear();
					notifyAll();
				}
				Thread reader = new Thread(() -> readLoop(socket, writer), "push-server-client");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void readLoop(Socket socket, Writer writer) {
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					synchronized (this) {
						received.add(line);
						notifyAll();
					}
				}
			}
		} catch (IOException e) {
			// the app went away
		}
		synchronized (this) {
			clients.remove(socket);
			writers.remove(writer);
		}
	}

	private void write(Writer writer, String line) {
		try {
			writer.write(line);
			writer.write('\n');
			writer.flush();
		} catch (IOException e) {
			writers.remove(writer);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 5222;
		PushServer server = start(port);
		System.out.println("push server on 127.0.0.1:" + server.port() + "; one JSON message per line on stdin");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				server.deliver(line);
			}
		}
		// stdin closed: keep serving until the process is ended
		Thread.sleep(Long.MAX_VALUE);
	}
}
