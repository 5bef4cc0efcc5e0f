/*
 * Listener for the detail screen's message dialogs. Only DialogOneButton acts, closing the dialog
 * through DialgCancel; left, right and callBack events are ignored.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ErrorDialogListener implements DialogListener {
	final CardNoLayout1FragmentSimpleCouponDetail detail;
	/**
	 * The dialog this listener closes; each message dialog gets its own listener.
	 */
	final CommonDialog dialog;

	ErrorDialogListener(CardNoLayout1FragmentSimpleCouponDetail detail, CommonDialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();

	}

	@Override
	public final void callBack() {

	}
}
