/*
 * Drives the confirm-payment dialog. The left button starts payment in the channel chosen by
 * payType, the right button abandons the payment, and the single button only closes the dialog.
 */
package cn.tormerio.base.order;

import android.content.Intent;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class PayConfirmListener implements DialogListener {
	
	final Product_OrderPayFragment payFragment;
	final CommonDialog dialog;
	
	PayConfirmListener(Product_OrderPayFragment payFragment, CommonDialog dialog) {
		super();
		this.payFragment = payFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
		dialog.cancel();
	}
	@Override
	public final void callBack() {
	}
	@Override
	public final void DialogLeftBTOnClick() {
		dialog.cancel();
		// payType "0" (the Alipay row picked by PayConfigCallback) calls payNow, and "1" requests
		// a WeChat order. Any other value, such as "2", only closes the dialog.
		if (this.payFragment.payType.trim().equalsIgnoreCase("0")) {
			this.payFragment.payNow();
		} else if (this.payFragment.payType.trim().equalsIgnoreCase("1")) {
			Product_OrderPayFragment.requestWxPayOrder(this.payFragment);
		}
	}
	@Override
	public final void DialogRigtBTOnClick() {
		dialog.cancel();
		// After broadcasting, it pops one level for a "member" source and two levels otherwise.
		Intent intent = new Intent();
		intent.setAction("Product_OrderPayFragment");
		this.payFragment.activity.sendBroadcast(intent);
		if (this.payFragment.fromSource.equalsIgnoreCase("member")) {
			this.payFragment.navigationFragment.pop(1);
		} else {
			this.payFragment.navigationFragment.pop(2);
		}
	}

}
