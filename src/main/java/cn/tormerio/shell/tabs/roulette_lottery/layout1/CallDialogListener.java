package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import android.text.TextUtils;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.nh.DrawPrize;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class CallDialogListener implements DialogListener {

	final Roulette_LotteryLayout1Fragment fragment;
	final CommonDialog dialog;

	CallDialogListener(Roulette_LotteryLayout1Fragment fragment, CommonDialog dialog)
	{
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick()
	{
		dialog.DialgCancel();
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
		if (TextUtils.isEmpty(fragment.lotteryInfo.getPrompt()))
		{
			fragment.showHitDialog((new StringBuilder()).append(fragment.context.getResources().getString(R.string.lottery_hit)).append("\u3010").append(((DrawPrize)fragment.lotteryInfo.getDrawPrizes().get(fragment.prizeIndex)).getName()).append("\u3011").toString(), fragment.context.getResources().getString(R.string.lottery_userinformation));
			return;
		} else
		{
			fragment.showHitDialog((new StringBuilder()).append(fragment.context.getResources().getString(R.string.lottery_hit)).append("\u3010").append(((DrawPrize)fragment.lotteryInfo.getDrawPrizes().get(fragment.prizeIndex)).getName()).append("\u3011").toString(), fragment.lotteryInfo.getPrompt());
			return;
		}
	}

	@Override
	public final void callBack()
	{
	}
}
