/*
 * Handles the prize-over dialog. Only the single-button callback acts, cancelling the dialog; the
 * fragment reference is stored but never read, and the other callbacks are empty.
 */
package cn.tormerio.shell.home_page.base.lottery;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

final class PrizeOverListener implements DialogListener {

	final Home_PageLayout14FragmentLottery fragment;
	final SingleButtonDialog dialog;

	PrizeOverListener(Home_PageLayout14FragmentLottery fragment, SingleButtonDialog dialog)
	{
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick()
	{
	}

	@Override
	public final void DialogOneButton()
	{
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick()
	{
	}

	@Override
	public final void callBack()
	{
	}
}
