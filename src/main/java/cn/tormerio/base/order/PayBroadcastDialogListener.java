/*
 * On the single button, cancels the dialog and sends a broadcast with action
 * "Product_OrderPayFragment" from the pay fragment's activity, so that registered receivers can
 * react; it does not pop the navigation stack. The other callbacks are empty.
 */
package cn.tormerio.base.order;

import android.content.Intent;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class PayBroadcastDialogListener implements DialogListener {

	final Product_OrderPayFragment payFragment;
	final CommonDialog dialog;
	
	PayBroadcastDialogListener(Product_OrderPayFragment payFragment, CommonDialog dialog) {
		super();
		this.payFragment = payFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
		this.dialog.DialgCancel();
		Intent intent = new Intent();
		intent.setAction("Product_OrderPayFragment");
		this.payFragment.activity.sendBroadcast(intent);
	}
	@Override
	public final void callBack() {
	}
	@Override
	public final void DialogLeftBTOnClick() {
	}
	@Override
	public final void DialogRigtBTOnClick() {
	}
}
