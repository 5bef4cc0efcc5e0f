/*
 * Leaves the pay screen once the off-shelf dialog is done. The button path cancels the dialog
 * first; the back-key path skips that step. Both then pop the navigation stack one level when
 * fromSource is "member" and two levels otherwise.
 */
package cn.tormerio.base.order;

import cn.tormerio.base.views.DialogListener;

final class OffShelfDialogListener implements DialogListener {
	
	final Product_OrderPayFragment payFragment;
	final OffShelfDialog dialog;
	
	OffShelfDialogListener(Product_OrderPayFragment payFragment, OffShelfDialog dialog) {
		super();
		this.payFragment = payFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
		if (this.payFragment.fromSource.equalsIgnoreCase("member")) {
			this.payFragment.navigationFragment.pop();
		} else {
			this.payFragment.navigationFragment.pop(2);
		}
	}
	@Override
	public final void callBack() {
		if (this.payFragment.fromSource.equalsIgnoreCase("member")) {
			this.payFragment.navigationFragment.pop();
		} else {
			this.payFragment.navigationFragment.pop(2);
		}
	}
	@Override
	public final void DialogLeftBTOnClick() {
	}
	@Override
	public final void DialogRigtBTOnClick() {
	}
}
