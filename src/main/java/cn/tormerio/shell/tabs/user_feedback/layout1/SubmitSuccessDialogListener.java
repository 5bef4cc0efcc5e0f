/*
 * Dialog callback whose single button only closes its CommonDialog. The other three callbacks do
 * nothing.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class SubmitSuccessDialogListener implements DialogListener {
	final User_FeedbackLayout1Fragment fragment;
	final CommonDialog dialog;

	SubmitSuccessDialogListener(User_FeedbackLayout1Fragment fragment, CommonDialog commonDialog) {
		this.fragment=fragment;dialog=commonDialog;
	}
	/**
	 * Only the one-button press has an effect; the fragment reference is stored but not used here.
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
