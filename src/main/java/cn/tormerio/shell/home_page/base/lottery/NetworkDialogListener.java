/*
 * Handles the buttons of the network-failure dialog. The left and right callbacks cancel it and
 * re-enable the fragment's start button so a new draw can be tried.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class NetworkDialogListener implements DialogListener {
	final Home_PageLayout14FragmentLottery fragment;
	final CommonDialog dialog;

	NetworkDialogListener(Home_PageLayout14FragmentLottery fragment, CommonDialog dialog)
	{
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick()
	{
		dialog.DialgCancel();
		fragment.startButton.setEnabled(true);
	}

	@Override
	public final void DialogOneButton()
	{
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick()
	{
		dialog.DialgCancel();
		fragment.startButton.setEnabled(true);
	}

	@Override
	public final void callBack()
	{
		// callBack re-enables start without cancelling the dialog.
		fragment.startButton.setEnabled(true);
	}


}
