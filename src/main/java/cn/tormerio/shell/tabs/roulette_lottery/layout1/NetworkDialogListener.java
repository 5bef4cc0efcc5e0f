package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class NetworkDialogListener implements DialogListener {
	final Roulette_LotteryLayout1Fragment fragment;
	final CommonDialog dialog;

	NetworkDialogListener(Roulette_LotteryLayout1Fragment fragment, CommonDialog dialog)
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
		fragment.startButton.setEnabled(true);
	}


}
