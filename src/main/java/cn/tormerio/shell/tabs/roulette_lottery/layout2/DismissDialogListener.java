/*
 * Single-button dialog listener whose only effect is closing the dialog, either from its one
 * button or from callBack. The two-button callbacks are empty.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import cn.tormerio.base.views.SingleButtonDialog;
import cn.tormerio.base.views.DialogListener;

/** 提示框：确定后关闭 */
final class DismissDialogListener implements DialogListener {
	final SingleButtonDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	DismissDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, SingleButtonDialog dialog) {
		fragment=roulette_lotteryFragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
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
