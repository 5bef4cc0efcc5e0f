/*
 * Button listener for the payment-failure dialog: pressing the single button cancels the dialog it
 * was built with, and the left, right and callBack events do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class FailDialogListener implements DialogListener {
	/**所属的listener*/
	final AlipayResultListener outer;
	final CommonDialog dialog;

	FailDialogListener(AlipayResultListener alipayResultListener,
			CommonDialog commonDialog) {
		outer = alipayResultListener;
		this.dialog = commonDialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		dialog.cancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}
	
	@Override
	public final void callBack() {
	}
}
