/*
 * Drives the lottery fragment's contact dialog: the left button submits the entered name and phone
 * through submitRecord, while callBack, the one-button handler and the right button each cancel
 * the dialog and then call the fragment's callDialog.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.PhoneInputDialog;

/**
 * Listener for the dialog where a user enters their name and phone number.
 */
final class LotteryInfoDialogListener implements DialogListener {
	final Home_PageLayout14FragmentLottery lottery;
	
	final PhoneInputDialog dialog;
	LotteryInfoDialogListener(Home_PageLayout14FragmentLottery lottery, PhoneInputDialog dialog) {
		this.lottery = lottery;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
		lottery.callDialog();
	}
	
	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		//点击取消还要弹出某个？？？为什么
		lottery.callDialog();
	}
	
	@Override
	public void DialogLeftBTOnClick() {
		// Input that fails isValid leaves the dialog open and sends nothing; otherwise the dialog
		// is cancelled before submitRecord is called.
		if (dialog.isValid()) {
			dialog.DialgCancel();
			lottery.submitRecord(dialog.getUserName(), dialog.getPhoneNumber());
		}
	}
	
	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		//点击取消还要弹出某个？？？为什么
		lottery.callDialog();
	}
}
