/*
 * Button handler for the payment success notice from OrderPaymentResultListener, reaching the
 * order fragment through that listener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** Dialog callback that pops navigation when payment succeeds */
final class PaymentSuccessDialogCallback implements DialogListener {
	final OrderPaymentResultListener listener;
	final CommonDialog dialog;

	PaymentSuccessDialogCallback(OrderPaymentResultListener listener, CommonDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {}

	@Override
	public void DialogRigtBTOnClick() {}

	@Override
	public void DialogOneButton() {
		// The order screen is popped first and the dialog cancelled after; the other hooks do
		// nothing.
		listener.fragment.navigationFragment.pop();
		dialog.cancel();
	}

	@Override
	public void callBack() {}
}
