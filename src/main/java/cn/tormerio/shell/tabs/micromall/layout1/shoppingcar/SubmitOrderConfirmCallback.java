/*
 * Confirms an order submission in MicroMallLayout1CarSubmitOrderFragment. Total price, post code,
 * address, phone and name are fixed when the dialog is built, so edits made while it is open do
 * not reach the order.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** Dialog callback to confirm order submission */
final class SubmitOrderConfirmCallback implements DialogListener {
	final CommonDialog dialog;
	final MicroMallLayout1CarSubmitOrderFragment fragment;
	final double totalPrice;
	final String postCode;
	final String address;
	final String phone;
	final String name;

	SubmitOrderConfirmCallback(MicroMallLayout1CarSubmitOrderFragment fragment, CommonDialog dialog,
			double totalPrice, String postCode, String address, String phone, String name) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.totalPrice = totalPrice;
		this.postCode = postCode;
		this.address = address;
		this.phone = phone;
		this.name = name;
	}

	@Override
	public void DialogLeftBTOnClick() {
		// The left button closes the dialog, reads the savemUsername and memberId entries of
		// loginFile, and passes the captured values to postaValue.
		dialog.DialgCancel();
		PrefsConfig.readConfig(fragment.context, "loginFile", "savemUsername", null, 5);
		PrefsConfig.readConfig(fragment.context, "loginFile", "memberId", null, 5);
		fragment.postaValue(totalPrice, postCode, address, phone, name);
	}

	@Override
	public void DialogRigtBTOnClick() { dialog.DialgCancel(); }

	@Override
	public void DialogOneButton() {}

	@Override
	public void callBack() {}
}
