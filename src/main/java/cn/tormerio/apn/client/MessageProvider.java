/*
 * Serves one tab's messages to list code from an array cached from one page of MessageDatabase,
 * and forwards every write straight to the database. The constructor registers the provider as a
 * data-change listener, so each reported change clears the cache and the next read loads again.
 * The write methods here leave the cache alone, so the list keeps its old contents until the
 * database reports a change.
 */
package cn.tormerio.apn.client;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 某个 tab 的消息列表：从消息库按顺序读出并缓存，消息库有变化时重新读取
 */
public class MessageProvider implements DataChangeListener {
	private final MessageDatabase database;
	private final String tabID;
	private final int order;
	/**
	 * Null means not loaded yet or invalidated; volatile so a clear made on the notifying thread
	 * is seen by readers on other threads.
	 */
	private volatile AppMessage[] messages;
	// 消息库的变化次数，读取期间有变化时不保留读到的旧数据
	private volatile int changes;

	public MessageProvider(Context context, String tabID, boolean accendingOrder) {
		MessageDatabase db = MessageDatabase.getInstance();
		// Reuses the database instance if one already exists; otherwise creates it from the
		// context.
		this.database = db != null ? db : MessageDatabase.getInstance(context);
		this.tabID = tabID;
		this.order = accendingOrder ? MessageDatabase.ORDER_ASC : MessageDatabase.ORDER_DESC;
		database.addDataChangeListener(this);
	}

	@Override
	public final void actionPerform(Object source) {
		// The counter is bumped before the cache is cleared, so a load already running sees the
		// change and throws its result away.
		changes++;
		messages = null;
	}

	private AppMessage[] loadMessages() {
		AppMessage[] list = messages;
		if (list == null) {
			// Example: seen is 4 and a change during the query makes changes 5, so this caller
			// still gets the list but it is not cached, and the next call reads again.
			int seen = changes;
			// Only the first page of at most maxPageSize rows is read, so getTotalCount never
			// exceeds that size.
			list = database.getMessageByPos(tabID, 0, order, MessageDatabase.maxPageSize);
			if (list == null) {
				// A null result becomes an empty array, so callers can take its length and index
				// it without checking for null.
				list = new AppMessage[0];
			}
			if (seen == changes) {
				messages = list;
			}
		}
		return list;
	}

	public final int getTotalCount() {
		return loadMessages().length;
	}

	public final AppMessage getMessageAtPos(int pos) {
		AppMessage[] list = loadMessages();
		// Positions out of range, including any position on an empty list, give null instead of
		// throwing.
		if (pos < 0 || pos >= list.length) {
			return null;
		}
		return list[pos];
	}

	public final AppMessage getMessageBykey(String mKey) {
		return database.findMessageStatusBymKey(mKey);
	}

	/**
	 * 保存一条消息，返回它在消息库中的 id (失败时 -1)
	 */
	public final long addMessage(AppMessage message) {
		return database.putMessage(message);
	}

	public synchronized void deleteMessageById(long messageId) {
		database.deleteMessageByID(messageId);
	}

	public synchronized void setMessageStatus(long messageId, int status) {
		database.setMessageStatusById(messageId, status);
	}

	/**
	 * pos is a list position, not an id; it is turned into an id through the cached list, so it
	 * has to match the list the caller is showing.
	 */
	public final void setMessageRead(int pos, boolean read) {
		AppMessage message = getMessageAtPos(pos);
		if (message != null) {
			database.setMessageReadByID(message.getId(), read);
		}
	}

	public final void setAttachmentLink(long messageId, String link) {
		database.setAttachmentLinkByID(messageId, link);
	}

	public final void setAttachmentLocalLink(long messageId, String localLink) {
		database.setAttachmentLocalLinkByID(messageId, localLink);
	}

	public final void setThumbnail(long messageId, Bitmap bitmap) {
		database.setThumbnailByID(messageId, bitmap);
	}
}
