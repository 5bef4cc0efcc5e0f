/*
 * Handler for the pay fragment: a message with what 0 shows a long "预存余额不足" toast on the
 * fragment's activity, and other codes are ignored. The no-argument Handler constructor binds it
 * to the Looper of the thread that creates it.
 */
package cn.tormerio.base.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PayToastHandler extends Handler {

	final Product_OrderPayFragment payFragment;

	PayToastHandler(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(this.payFragment.activity, "预存余额不足", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
