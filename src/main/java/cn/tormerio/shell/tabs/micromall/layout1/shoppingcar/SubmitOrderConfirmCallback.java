package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** Dialog callback to confirm order submission */
final class SubmitOrderConfirmCallback implements DialogListener {
	final CommonDialog dialog;
	final MicroMallLayout1CarSubmitOrderFragment fragment;
	final double totalPrice;
	final String name;
	final String phone;
	final String address;
	final String note;

	SubmitOrderConfirmCallback(MicroMallLayout1CarSubmitOrderFragment fragment, CommonDialog dialog,
			double totalPrice, String name, String phone, String address, String note) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.totalPrice = totalPrice;
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.note = note;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		PrefsConfig.readConfig(fragment.context, "loginFile", "savemUsername", null, 5);
		PrefsConfig.readConfig(fragment.context, "loginFile", "memberId", null, 5);
		fragment.postaValue(totalPrice, name, phone, address, note);
	}

	@Override
	public void DialogRigtBTOnClick() { dialog.DialgCancel(); }

	@Override
	public void DialogOneButton() {}

	@Override
	public void callBack() {}
}
