/*
 * Listener for the upload-failure dialog built by the photo upload task: pressing its single
 * button cancels the dialog, and the other callbacks do nothing.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/*
 * 
 * 
 * 上传失败时的提示框监听
 */

final class FlexiFormLayout1UploadDialogListener implements DialogListener {
	final CommonDialog dialog;
	/**
	 * The task that created the dialog.
	 */
	final FlexiFormLayout1PhotoUploadTask task;

	FlexiFormLayout1UploadDialogListener(
			FlexiFormLayout1PhotoUploadTask task, CommonDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {

	}

	@Override
	public void DialogRigtBTOnClick() {

	}

	@Override
	public void callBack() {
	}

}
