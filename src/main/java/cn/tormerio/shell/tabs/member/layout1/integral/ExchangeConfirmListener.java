/*
 * Callbacks for a two-button exchange dialog: the left button closes the dialog and then starts
 * the purchase on the detail fragment, and the right button only closes it.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 确定兑换：左边按钮提交兑换 */
final class ExchangeConfirmListener implements DialogListener {
	final MemberLayout1FragmentCodeShopDetail detail;
	final CommonDialog dialog;

	ExchangeConfirmListener(MemberLayout1FragmentCodeShopDetail detail, CommonDialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		// The dialog is cancelled before buyAction runs, not after.
		dialog.DialgCancel();
		detail.buyAction();
	}

	/**
	 * Neither this nor callBack does anything for this dialog.
	 */
	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void callBack() {
	}
}
