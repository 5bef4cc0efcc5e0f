/*
 * Adds no behavior of its own; constructing one registers a data-change listener on the database
 * exactly as MessageProvider does.
 */
package cn.tormerio.apn.client;

import android.content.Context;

/**
 * 与 MessageProvider 相同：某个 tab 的消息(删除、状态等)
 */
public class MessageManager extends MessageProvider {

	public MessageManager(Context context, String tabID, boolean accendingOrder) {
		super(context, tabID, accendingOrder);
	}
}
