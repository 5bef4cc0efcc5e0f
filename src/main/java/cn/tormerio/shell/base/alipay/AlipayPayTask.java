/*
 * Runnable that makes the blocking payment call off the main thread. It posts the returned string
 * to the given handler as a message with what 1 and the string as obj.
 */
package cn.tormerio.shell.base.alipay;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

/**
 * 后台线程里调起支付，把结果串送回主线程
 */
final class AlipayPayTask implements Runnable {
	final AliPay aliPay;
	final String orderInfo;
	final Handler handler;

	AlipayPayTask(AliPay aliPay, String orderInfo, Handler handler) {
		this.aliPay = aliPay;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Blocks until the payment flow ends. Running this on the main thread would freeze the UI
		// for that whole time.
		String payResult = aliPay.pay(orderInfo);
		Message msg = handler.obtainMessage(1, payResult);
		handler.sendMessage(msg);
	}
}
