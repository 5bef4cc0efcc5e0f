/*
 * Leaves the submit-order screen after a MicroMallLayout1Dialog. The single button closes the
 * dialog and pops the fragment, while the left and right buttons do nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.tabs.micromall.layout1.view.MicroMallLayout1Dialog;

/** Dialog callback that pops the fragment on confirm or on callback */
final class OrderViewDialogCallback implements DialogListener {
	final MicroMallLayout1CarSubmitOrderFragment fragment;
	final MicroMallLayout1Dialog dialog;

	OrderViewDialogCallback(MicroMallLayout1CarSubmitOrderFragment fragment, MicroMallLayout1Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {}

	@Override
	public void DialogRigtBTOnClick() {}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}

	@Override
	public void callBack() {
		// callBack only pops the fragment; the dialog is not closed here.
		fragment.navigationFragment.pop();
	}
}
