/*
 * Dialog listener for the one-button prepaid prompt: pressing its single button cancels the
 * dialog, while the left, right and callBack callbacks do nothing.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 充值提示框：确定后关闭 */
final class PreOneButtonDialogListener implements DialogListener {
	final CardNoLayout1FragmentCodePre fragment;
	final CommonDialog dialog;

	PreOneButtonDialogListener(CardNoLayout1FragmentCodePre fragment, CommonDialog dialog) {
		this.fragment = fragment;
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
