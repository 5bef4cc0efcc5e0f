/*
 * Listener for the confirm-use dialog. The right button only closes it. The left button closes it,
 * disables the detail screen's use button and calls useCoupon.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class UseConfirmListener implements DialogListener {
	final CardNoLayout1FragmentSimpleCouponDetail detail;
	final CommonDialog dialog;

	UseConfirmListener(CardNoLayout1FragmentSimpleCouponDetail detail,
			CommonDialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();

	}

	@Override
	public final void DialogLeftBTOnClick() {
		dialog.DialgCancel();

		// Disabling before the post blocks repeat presses; the reply handlers enable the button
		// again.
		detail.integralButton.setEnabled(false);
		detail.useCoupon();
	}

	@Override
	public final void DialogOneButton() {

	}

	@Override
	public final void callBack() {

	}
}
