/*
 * Runs a Producer on a new thread and delivers its result to a ResultCallback on the calling
 * thread's Looper.
 */
package cn.tormerio.base.utilities;

/**
 * 在进行异步操作的时候会进行调用此类。
 */
public final class AsyncCaller {
	
	public static void call(Producer producer, ResultCallback callback) {
		CallbackHandler2 callbackHandler = new CallbackHandler2(callback);
		CallbackThread callbackThread = new CallbackThread(producer, callbackHandler);
		callbackThread.start();
	}
}
