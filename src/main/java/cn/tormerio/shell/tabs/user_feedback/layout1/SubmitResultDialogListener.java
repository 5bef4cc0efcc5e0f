/*
 * Dialog callback given to the upload-failure dialog in PostFeedbackTask. Its single button only
 * closes that dialog.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class SubmitResultDialogListener implements DialogListener {
	final PostFeedbackTask task;
	final CommonDialog dialog;

	SubmitResultDialogListener(PostFeedbackTask feedbackTask, CommonDialog commonDialog) {
		task=feedbackTask; dialog=commonDialog;
	}
	/**
	 * The task reference is stored but not read; the other three callbacks do nothing.
	 */
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}
	public final void callBack() {
	}
	public final void DialogLeftBTOnClick() {
	}
	public final void DialogRigtBTOnClick() {
	}
}
