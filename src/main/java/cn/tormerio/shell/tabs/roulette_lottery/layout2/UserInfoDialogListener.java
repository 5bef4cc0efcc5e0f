/*
 * Handles the contact dialog opened after a win. The left button submits name and phone through
 * submitRecord only when isValid passes, otherwise the dialog stays open; the right button and the
 * callback close it and open the call prompt instead.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.PhoneInputDialog;

final class UserInfoDialogListener implements DialogListener {
	final PhoneInputDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	UserInfoDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, PhoneInputDialog dialog) {
		fragment=roulette_lotteryFragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
		fragment.callDialog();
	}

	@Override
	public void DialogLeftBTOnClick() {
		if (dialog.isValid()) {
			dialog.DialgCancel();
			fragment.submitRecord(dialog.getUserName(), dialog.getPhoneNumber());
		}
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		fragment.callDialog();
	}

	/**
	 * The single-button path also advances to the next draw before opening the call prompt.
	 */
	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.StartNextErase(false);
		fragment.callDialog();
	}

}
