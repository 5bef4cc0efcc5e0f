/*
 * Dialog listener for the one-button exchange prompt: pressing its single button cancels the
 * dialog, while the left, right and callBack callbacks do nothing.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 积分兑换提示框：确定后关闭 */
final class ExchangeOneButtonDialogListener implements DialogListener {
	final CardNoLayout1FragmentCodeChange fragment;
	final CommonDialog dialog;

	ExchangeOneButtonDialogListener(CardNoLayout1FragmentCodeChange fragment, CommonDialog dialog) {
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
