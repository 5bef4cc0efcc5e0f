/*
 * Button handler for the payment failure notice built by OrderPaymentResultListener. Its single
 * button cancels the dialog and leaves the order screen open, while the other hooks do nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** Dialog callback that dismisses payment failure notice */
final class PaymentFailDialogCallback implements DialogListener {
	final OrderPaymentResultListener listener;
	final CommonDialog dialog;

	PaymentFailDialogCallback(OrderPaymentResultListener listener, CommonDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {}

	@Override
	public void DialogRigtBTOnClick() {}

	@Override
	public void DialogOneButton() {
		dialog.cancel();
	}

	@Override
	public void callBack() {}
}
