/*
 * Two-button dialog listener for the scratch lottery. The left button closes the dialog and calls
 * indrawData on the fragment. The right button closes it and calls StartNextErase(false). callBack
 * only closes it.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 网络不给力：确定重新抽奖，退出则关闭 */
final class EraseChoiceDialogListener implements DialogListener {
	final CommonDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	EraseChoiceDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, CommonDialog dialog) {
		fragment=roulette_lotteryFragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
		// In every branch the dialog is closed first, before the fragment is told what to do next.
		dialog.DialgCancel();
		fragment.indrawData();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		fragment.StartNextErase(false);
	}

	@Override
	public void DialogOneButton() {

	}

}
