/*
 * Listener for the pay dialog. The left button proceeds with the order and the right button only
 * cancels; the single-button and back callbacks are empty.
 */
package cn.tormerio.base.order;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class PayDialogListener implements DialogListener {
	
	final Product_OrderPayFragment payFragment;
	final CommonDialog dialog;
	
	PayDialogListener(Product_OrderPayFragment payFragment,CommonDialog dialog) {
		super();
		this.payFragment = payFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
	}
	@Override
	public final void callBack() {
	}
	@Override
	public final void DialogLeftBTOnClick() {
		this.dialog.DialgCancel();
		// Only "member" orders branch on payType: "0" calls pay("立即支付"), "2" submits the order,
		// and any other value, such as "1", calls pay(""). Orders from other sources always
		// submit.
		if (this.payFragment.fromSource.equalsIgnoreCase("member")) {
			if (this.payFragment.payType.trim().equalsIgnoreCase("0")) {
				this.payFragment.pay("立即支付");
			} else if (this.payFragment.payType.trim().equalsIgnoreCase("2")) {
				Product_OrderPayFragment.submitOrder(this.payFragment);
			} else {
				this.payFragment.pay("");
			}
		} else {
			Product_OrderPayFragment.submitOrder(this.payFragment);
		}
	}

	@Override
	public final void DialogRigtBTOnClick() {
		this.dialog.DialgCancel();
	}
}
