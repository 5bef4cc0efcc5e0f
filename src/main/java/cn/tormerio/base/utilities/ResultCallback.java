/*
 * Receives a Producer's result, or null if the Producer threw, on the handler's thread.
 */
package cn.tormerio.base.utilities;

/**
 * 异步调用回调接口类。
 */
public interface ResultCallback {
	
	void callback(Object obj);

}
