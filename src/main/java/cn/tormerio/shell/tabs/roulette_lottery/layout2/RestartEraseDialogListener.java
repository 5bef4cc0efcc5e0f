/*
 * Single-button dialog listener where both the button and callBack close the dialog and then call
 * StartNextErase(false), so either path leads to the same next step.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import cn.tormerio.base.views.SingleButtonDialog;
import cn.tormerio.base.views.DialogListener;

/** 未中奖提示：确定后再刮一次 */
final class RestartEraseDialogListener implements DialogListener {
	final SingleButtonDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	RestartEraseDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, SingleButtonDialog dialog) {
		fragment=roulette_lotteryFragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
		// Same order as DialogOneButton: close the dialog first, then call StartNextErase.
		fragment.StartNextErase(false);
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
		fragment.StartNextErase(false);
	}

}
