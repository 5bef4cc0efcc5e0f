/*
 * Single-button dialog listener for the submit-order screen. Its button only closes the dialog,
 * and the left, right and callBack hooks are empty.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** Dialog callback that dismisses the dialog */
final class OrderDismissDialogCallback implements DialogListener {
	final MicroMallLayout1CarSubmitOrderFragment fragment;
	final CommonDialog dialog;

	OrderDismissDialogCallback(MicroMallLayout1CarSubmitOrderFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {}

	@Override
	public void DialogRigtBTOnClick() {}

	@Override
	public void DialogOneButton() {
		// No navigation follows, so the user stays on the submit-order screen.
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {}
}
