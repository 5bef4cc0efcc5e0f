/*
 * Carries one message as a Serializable bean that callers fill through setters, for example from a
 * parsed server JSON line, and then store through getContentValues, which turns every field except
 * id into a column value. Booleans become 0 or 1 integers. The thumbnail is kept as bytes and
 * converted to and from a Bitmap by BitmapUtils only in its accessors, so the object itself never
 * holds a Bitmap.
 */
package cn.tormerio.apn.client;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.app.util.BitmapUtils;

import java.io.Serializable;

/**
 * 一条推送/聊天消息，对应消息库 message 表的一行
 * status: 0 普通, 1 已发送(附件已下载), 2 发送中(下载中), 3 失败
 */
public class AppMessage implements Serializable {
	/**
	 * Set explicitly, so Java serialization does not derive a value from the class shape; while it
	 * stays unchanged, fields added later read back as defaults from older serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * -1 marks an object not yet stored; getContentValues never writes it, so a row's database id
	 * reaches this object only through setId.
	 */
	private long id = -1;
	private String packetID;
	private String serialNumber;
	private long sendDate;
	private long receivedDate;
	private String appID;
	private String title;
	private String body;
	private String sender;
	private String uri;
	private boolean read;
	private String tabID;
	private String receiver;
	private boolean incoming;
	private String attachmentLink;
	private String attachmentType;
	private int status;
	private int tryCount;
	private byte[] thumbnail;
	private String attachmentLocalLink;
	private int mType;
	private String mKey;

	/**
	 * 写入 message 表的各列(_id 由数据库生成)
	 */
	public ContentValues getContentValues() {
		// Null fields are put as SQL NULL rather than left out, so an update built from these
		// values overwrites every listed column, including ones this object never loaded.
		ContentValues values = new ContentValues();
		values.put("packetID", packetID);
		values.put("serialNumber", serialNumber);
		values.put("sendDate", sendDate);
		values.put("receivedDate", receivedDate);
		values.put("appID", appID);
		values.put("title", title);
		values.put("body", body);
		values.put("sender", sender);
		values.put("uri", uri);
		// SQLite has no boolean type, so read and incoming are written as 1 or 0.
		values.put("read", read ? 1 : 0);
		values.put("tabID", tabID);
		values.put("receiver", receiver);
		// The column is named isIncoming, not incoming, so queries must use that name.
		values.put("isIncoming", incoming ? 1 : 0);
		values.put("attachmentLink", attachmentLink);
		values.put("attachmentType", attachmentType);
		values.put("status", status);
		values.put("tryCount", tryCount);
		values.put("thumbnail", thumbnail);
		values.put("attachmentLocalLink", attachmentLocalLink);
		values.put("mType", mType);
		values.put("mKey", mKey);
		return values;
	}

	public String getAppID() {
		return appID;
	}

	public String getAttachmentLink() {
		return attachmentLink;
	}

	public String getAttachmentLocalLink() {
		return attachmentLocalLink;
	}

	public String getBody() {
		return body;
	}

	public long getId() {
		return id;
	}

	public String getmKey() {
		return mKey;
	}

	public int getmType() {
		return mType;
	}

	public String getPacketID() {
		return packetID;
	}

	public long getReceivedDate() {
		return receivedDate;
	}

	public long getSendDate() {
		return sendDate;
	}

	public String getSender() {
		return sender;
	}

	public int getStatus() {
		return status;
	}

	public String getTabID() {
		return tabID;
	}

	/**
	 * Decodes the stored bytes again on each call; for a missing thumbnail it returns whatever
	 * BitmapUtils.byteArrayToBitmap gives for null.
	 */
	public Bitmap getThumbnail() {
		return BitmapUtils.byteArrayToBitmap(thumbnail);
	}

	public String getTitle() {
		return title;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public boolean isRead() {
		return read;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAttachmentLink(String attachmentLink) {
		this.attachmentLink = attachmentLink;
	}

	public void setAttachmentLocalLink(String attachmentLocalLink) {
		this.attachmentLocalLink = attachmentLocalLink;
	}

	public void setAttachmentType(String attachmentType) {
		this.attachmentType = attachmentType;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public void setPacketID(String packetID) {
		this.packetID = packetID;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setReceivedDate(long receivedDate) {
		this.receivedDate = receivedDate;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTabID(String tabID) {
		this.tabID = tabID;
	}

	/**
	 * Encodes the bitmap to bytes through BitmapUtils so only an array is kept; Bitmap itself is
	 * not Serializable.
	 */
	public void setThumbnail(Bitmap bitmap) {
		this.thumbnail = BitmapUtils.bitmapToByte(bitmap);
	}

	/**
	 * Keeps the caller's array without copying, so later changes to that array show through here
	 * and in getContentValues.
	 */
	public void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTryCount(int tryCount) {
		this.tryCount = tryCount;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
