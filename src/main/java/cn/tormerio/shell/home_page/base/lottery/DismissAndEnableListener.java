/*
 * Wires a SingleButtonDialog to the lottery fragment's start button: pressing the one button
 * cancels the dialog and re-enables the start button, and the left and right clicks do nothing.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

final class DismissAndEnableListener implements DialogListener {
	final Home_PageLayout14FragmentLottery lottery;
	
	final SingleButtonDialog dialog;
	DismissAndEnableListener(Home_PageLayout14FragmentLottery lottery, SingleButtonDialog dialog) {
		this.lottery = lottery;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
		// Only re-enables the start button; the dialog stays open here, since only DialogOneButton
		// cancels it.
		lottery.startButton.setEnabled(true);
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		lottery.startButton.setEnabled(true);
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}
}
