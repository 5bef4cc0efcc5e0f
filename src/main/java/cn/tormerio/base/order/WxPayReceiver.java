/*
 * Handles the payment-finished broadcast. It first sends the Product_OrderPayFragment action
 * through the pay fragment's activity so listeners can refresh, then pops the navigation stack.
 */
package cn.tormerio.base.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付完成的广播：通知订单列表刷新，并像支付成功后一样返回
 */
final class WxPayReceiver extends BroadcastReceiver {

	final Product_OrderPayFragment payFragment;

	WxPayReceiver(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	@Override
	public final void onReceive(Context context, Intent data) {
		Intent intent = new Intent();
		intent.setAction("Product_OrderPayFragment");
		this.payFragment.activity.sendBroadcast(intent);
		// Matched without regard to case: from member one level is popped, from any other source
		// two.
		if (this.payFragment.fromSource.equalsIgnoreCase("member")) {
			this.payFragment.navigationFragment.pop();
		} else {
			this.payFragment.navigationFragment.pop(2);
		}
	}
}
