/*
 * Single-button dialog listener. Its one button closes the dialog and then switches the scratch
 * view off. callBack only closes the dialog and does not touch the view.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout2;

import android.view.View;
import cn.tormerio.base.views.SingleButtonDialog;
import cn.tormerio.base.views.DialogListener;

/** 抽奖次数用完：关闭提示并隐藏刮奖区 */
final class ResetStateDialogListener implements DialogListener {
	final SingleButtonDialog dialog;
	final Roulette_LotteryLayout2Fragment fragment;

	ResetStateDialogListener(Roulette_LotteryLayout2Fragment roulette_lotteryFragment, SingleButtonDialog dialog) {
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
		// Both the flag and the visibility are changed, because hiding the view alone would leave
		// canErase set.
		fragment.eraseView.canErase = false;
		fragment.eraseView.setVisibility(View.INVISIBLE);
	}

}
