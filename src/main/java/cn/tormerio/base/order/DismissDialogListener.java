/*
 * Closes the payment-failure dialog when its single button is pressed; the other three dialog
 * callbacks are empty, so they leave the dialog as it is.
 */
package cn.tormerio.base.order;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class DismissDialogListener implements DialogListener {

	final AlipayResultListener parentListener;
	final CommonDialog dialog;

	DismissDialogListener(AlipayResultListener parentListener, CommonDialog dialog) {
		super();
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
		this.dialog.cancel();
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
