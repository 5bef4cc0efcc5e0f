/*
 * Button handler for the one-button dialog that PhotoUploadTask shows after a failed upload;
 * pressing the button dismisses it and the other hooks do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class UploadFailDialogListener implements DialogListener {

	final PhotoUploadTask	task;
	final CommonDialog		dialog;

	UploadFailDialogListener(PhotoUploadTask task, CommonDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick() {
	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {
	}

	public final void callBack() {
	}
}
