/*
 * Implemented by MessageProvider, which registers through addDataChangeListener and drops its
 * cached list on each call.
 */
package cn.tormerio.apn.client;

/**
 * 消息数据库内容变化时的回调
 */
public interface DataChangeListener {
	void actionPerform(Object source);
}
