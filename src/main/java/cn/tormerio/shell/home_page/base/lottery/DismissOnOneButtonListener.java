/*
 * Cancels its SingleButtonDialog when the single button is pressed and ignores every other dialog
 * event, callBack included; unlike the enabling listeners, it never touches the lottery fragment's
 * start button.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

final class DismissOnOneButtonListener implements DialogListener {
	final Home_PageLayout14FragmentLottery lottery;
	
	final SingleButtonDialog dialog;
	DismissOnOneButtonListener(Home_PageLayout14FragmentLottery lottery, SingleButtonDialog dialog) {
		this.lottery = lottery;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}
}
