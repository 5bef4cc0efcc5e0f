/*
 * Handler bound to the main looper. It passes each message's string object to
 * AlipayResult.onPayFinished, whatever the value of msg.what.
 */
package cn.tormerio.shell.base.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程上处理支付结果串
 */
final class AlipayResultHandler extends Handler {
	final AlipayResult client;

	AlipayResultHandler(AlipayResult client) {
		// Binding to the main looper lets the handler be constructed on any thread while still
		// delivering results on the UI thread.
		super(Looper.getMainLooper());
		this.client = client;
	}

	@Override
	public final void handleMessage(Message msg) {
		client.onPayFinished((String) msg.obj);
	}
}
