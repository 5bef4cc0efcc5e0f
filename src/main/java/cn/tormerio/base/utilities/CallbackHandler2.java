/*
 * Handler that passes each message's obj to the ResultCallback on the thread whose Looper created
 * it.
 */
package cn.tormerio.base.utilities;

import android.os.Handler;
import android.os.Message;

/**
 * 异步调用时的Handler处理类。
 */
final class CallbackHandler2 extends Handler {
	private final ResultCallback callback;
	
	CallbackHandler2(ResultCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		callback.callback(msg.obj);
	}
}
