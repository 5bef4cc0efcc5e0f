/*
 * Handles the one-button notice shown when no draw can be made, such as for an expired or ended
 * activity; only the single button acts, and it just closes the dialog without touching the
 * fragment's state.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

final class UnableLotteryDialogListener implements DialogListener {
	final SingleButtonDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	UnableLotteryDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, SingleButtonDialog dialog) {
		fragment=roulette_lotteryFragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {

	}

	@Override
	public void DialogLeftBTOnClick() {

	}

	@Override
	public void DialogRigtBTOnClick() {
		
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

}
