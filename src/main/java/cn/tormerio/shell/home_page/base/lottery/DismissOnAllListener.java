/*
 * Dialog listener for a CommonDialog that cancels the dialog both from callBack and from its
 * single button; the left and right handlers do nothing, and the lottery fragment's start button
 * is left as it is.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class DismissOnAllListener implements DialogListener {
	final Home_PageLayout14FragmentLottery lottery;
	
	final CommonDialog dialog;
	DismissOnAllListener(Home_PageLayout14FragmentLottery lottery, CommonDialog dialog) {
		this.lottery = lottery;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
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
