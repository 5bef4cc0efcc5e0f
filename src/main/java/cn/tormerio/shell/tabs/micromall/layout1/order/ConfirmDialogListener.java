/*
 * Handles a two-button dialog on the order detail screen. The left button closes the dialog and
 * then asks the fragment to quit the order held in its orderId. The right button and callBack only
 * close the dialog.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ConfirmDialogListener implements DialogListener {
	final MicroMallLayout1OrderDetailFragment fragment;
	final CommonDialog dialog;

	ConfirmDialogListener(MicroMallLayout1OrderDetailFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogRigtBTOnClick() {
		this.dialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
			// 不用代码
	}

	@Override
	public final void DialogLeftBTOnClick() {
		this.dialog.DialgCancel();
		fragment.quitOrder(fragment.orderId);
	}

	@Override
	public final void callBack() {
			this.dialog.DialgCancel();
	}
}
