/*
 * Dialog callbacks that close the hosting activity. The single-button action also cancels the
 * dialog first.
 */
package cn.tormerio.base;

import cn.tormerio.base.views.DialogListener;

final class DialogCloseListener implements DialogListener {

	final AppsFragmentActivity activity;

	DialogCloseListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		// The dialog is cancelled before the activity finishes.
		activity.appsDialogView.DialgCancel();
		activity.finish();
	}

	@Override
	public final void callBack() {
		activity.finish();
	}
}
