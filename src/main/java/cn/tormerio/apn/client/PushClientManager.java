/*
 * Keeps one process-wide client holding a single socket to the push server and exchanging
 * newline-delimited JSON over it. start and send each run a short-lived thread, and both reach the
 * synchronized ensureConnected, which opens the socket only when none is open and then starts a
 * ReceiveThread that hands each line back to received. The socket and writer are shared state
 * guarded by this object's lock, and disconnect clears them only when the socket it closes is
 * still the current one.
 */
package cn.tormerio.apn.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.util.AppConfig;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送客户端：连接 main.properties 中的推送服务器(xmppHost:xmppPort)，
 * 每行一条JSON消息。收到的消息存入消息库并广播 "<tabID>_RECEIVE_MSG"(extra "id")；
 * 发送的消息从消息库读出后写给服务器，并把状态改为 1(已发送)或 3(失败)。
 */
public final class PushClientManager {
	private static final String LOGTAG = LogUtil.makeLogTag(PushClientManager.class);
	/**
	 * Milliseconds that Socket.connect waits before giving up with an exception.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	private static PushClientManager instance;

	final Context context;
	private final String host;
	private final int port;
	private final String appID;
	private Socket socket;
	private BufferedWriter writer;

	private PushClientManager(Context context) {
		this.context = context;
		AppConfig config = AppConfig.getInstance();
		host = config.getValue("xmppHost", "127.0.0.1");
		// A non-numeric xmppPort throws NumberFormatException here, out of getInstance(Context).
		port = Integer.parseInt(config.getValue("xmppPort", "5222"));
		// May be null; write and received fall back to it only when a message carries no appID of
		// its own.
		appID = config.getValue("appID", null);
	}

	public static synchronized PushClientManager getInstance() {
		// Returns null until getInstance(Context) has run at least once.
		return instance;
	}

	public static synchronized PushClientManager getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// A different application context, compared by identity, replaces the instance; the old
		// socket is closed first, which ends its receive thread.
		if (instance == null || instance.context != appContext) {
			if (instance != null) {
				instance.disconnect(instance.socket);
			}
			instance = new PushClientManager(appContext);
		}
		return instance;
	}

	/**
	 * 连接推送服务器(已连接时不做处理)
	 */
	final void start() {
		new ConnectTask(this).start();
	}

	/**
	 * 发送消息库中的一条消息
	 */
	final void send(long msgID) {
		new SendTask(this, msgID).start();
	}

	final MessageDatabase database() {
		MessageDatabase db = MessageDatabase.getInstance();
		return db != null ? db : MessageDatabase.getInstance(context);
	}

	final synchronized void ensureConnected() throws IOException {
		// An open socket means there is nothing to do; because the method holds the lock, two
		// threads arriving together create only one connection.
		if (socket != null && !socket.isClosed()) {
			return;
		}
		Socket s = new Socket();
		// The connection is made on a local variable and published only on success, so a failed
		// attempt leaves socket null and the next call tries again.
		s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
		socket = s;
		writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), "UTF-8"));
		// One receive thread per socket; when its stream ends it calls disconnect with that same
		// socket.
		new ReceiveThread(this, s).start();
		Log.i(LOGTAG, "connected to " + host + ":" + port);
	}

	final synchronized void disconnect(Socket s) {
		if (s == null) {
			return;
		}
		try {
			// A failure to close is ignored; the checks below still run.
			s.close();
		} catch (IOException e) {
		}
		// Only the current socket clears the fields, so a stale receive thread that ends late
		// cannot wipe out a newer connection.
		if (s == socket) {
			socket = null;
			writer = null;
		}
	}

	final void write(AppMessage message) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("packetID", message.getPacketID());
			json.put("appID", message.getAppID() != null ? message.getAppID() : appID);
			json.put("tabID", message.getTabID());
			json.put("title", message.getTitle());
			json.put("body", message.getBody());
			json.put("sendDate", message.getSendDate());
			json.put("attachmentLink", message.getAttachmentLink());
			json.put("mType", message.getmType());
			// JSONObject.put with a null value removes the key instead of storing null, so null
			// fields are simply absent from the line.
			json.put("mKey", message.getmKey());
		} catch (JSONException e) {
			// Rethrown as IOException so that SendTask's single handler marks the row as failed.
			throw new IOException(e.getMessage());
		}
		// The JSON is built outside the lock and only the write is locked, so lines from
		// concurrent senders never interleave.
		synchronized (this) {
			if (writer == null) {
				throw new IOException("not connected");
			}
			writer.write(json.toString());
			// The newline ends the message, the same delimiter ReceiveThread uses to split
			// incoming data.
			writer.write('\n');
			writer.flush();
		}
	}

	/**
	 * 服务器发来的一行：存入消息库并通知该 tab
	 */
	final void received(String line) {
		AppMessage message = new AppMessage();
		try {
			JSONObject json = new JSONObject(line);
			// One timestamp serves both receivedDate and the default sendDate, so a message
			// without sendDate gets two equal values.
			long now = System.currentTimeMillis();
			message.setPacketID(text(json, "packetID"));
			message.setSerialNumber(text(json, "serialNumber"));
			message.setSendDate(json.optLong("sendDate", now));
			message.setReceivedDate(now);
			// isNull is true for a missing key and for JSON null alike; both take the configured
			// appID.
			message.setAppID(json.isNull("appID") ? appID : json.optString("appID"));
			message.setTitle(text(json, "title"));
			message.setBody(text(json, "body"));
			message.setSender(text(json, "sender"));
			message.setUri(text(json, "uri"));
			message.setTabID(text(json, "tabID"));
			message.setReceiver(text(json, "receiver"));
			message.setAttachmentLink(text(json, "attachmentLink"));
			message.setAttachmentType(text(json, "attachmentType"));
			message.setmType(json.optInt("mType", 0));
			message.setmKey(text(json, "mKey"));
			message.setIncoming(true);
		} catch (JSONException e) {
			// A line that is not a JSON object is logged and dropped, with nothing stored or
			// broadcast.
			Log.e(LOGTAG, "bad message: " + line);
			return;
		}
		long id = database().putMessage(message);
		if (id >= 0) {
			// Broadcast only after a successful insert, carrying the new row id; with no tabID the
			// action is null_RECEIVE_MSG.
			Intent intent = new Intent(message.getTabID() + "_RECEIVE_MSG");
			intent.putExtra("id", id);
			context.sendBroadcast(intent);
		}
	}

	private static String text(JSONObject json, String key) {
		// Maps absent and JSON-null keys to Java null, where optString alone would give an empty
		// string or the text null.
		return json.isNull(key) ? null : json.optString(key);
	}
}
