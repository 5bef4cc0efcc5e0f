/*
 * Dialog listener for a SingleButtonDialog that, on callBack or on its single button, re-enables
 * the lottery fragment's start button and then cancels the dialog; the left and right clicks do
 * nothing.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

final class EnableAndDismissListener implements DialogListener {
	final Home_PageLayout14FragmentLottery lottery;
	
	final SingleButtonDialog dialog;
	EnableAndDismissListener(Home_PageLayout14FragmentLottery lottery, SingleButtonDialog dialog) {
		this.lottery = lottery;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
		// The button is enabled before the cancel call, so it is usable again whichever of the two
		// paths closes the dialog.
		lottery.startButton.setEnabled(true);
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
		lottery.startButton.setEnabled(true);
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}
}
