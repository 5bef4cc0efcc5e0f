/*
 * Two-button dialog listener. The left button closes the dialog and calls the fragment's
 * StartNextErase(false). The right button and callBack only close it and leave the fragment
 * untouched.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 放弃领奖确认：确定则放弃奖品继续刮奖，取消则关闭 */
final class PrizeResultDialogListener implements DialogListener {
	final CommonDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	PrizeResultDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, CommonDialog dialog) {
		fragment=roulette_lotteryFragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		// Only this path moves the fragment on to the next round; the other paths keep its current
		// state.
		fragment.StartNextErase(false);
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {

	}

}
