/*
 * Handles the buttons of the confirmation dialog opened by the fragment's callDialog. Every button
 * callback cancels the dialog; the right-button callback then opens the fragment's hit dialog for
 * the prize at prizeIndex, and callBack does nothing.
 */
package cn.tormerio.shell.home_page.base.lottery;

import android.text.TextUtils;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class CallDialogListener implements DialogListener {

	final Home_PageLayout14FragmentLottery fragment;
	final CommonDialog dialog;

	CallDialogListener(Home_PageLayout14FragmentLottery fragment, CommonDialog dialog)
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
		// Both paths build the same title, the lottery_hit text plus the prize name in the bracket
		// pair used in onAnimationEnd. Only the message differs: a null or empty prompt falls back
		// to the lottery_userinformation text.
		if (TextUtils.isEmpty(fragment.lotteryInfo.getPrompt()))
		{
			fragment.showHitDialog((new StringBuilder()).append(fragment.context.getResources().getString(R.string.lottery_hit)).append("\u3010").append(fragment.lotteryInfo.getDrawPrizes().get(fragment.prizeIndex).getName()).append("\u3011").toString(), fragment.context.getResources().getString(R.string.lottery_userinformation));
			return;
		} else
		{
			fragment.showHitDialog((new StringBuilder()).append(fragment.context.getResources().getString(R.string.lottery_hit)).append("\u3010").append(fragment.lotteryInfo.getDrawPrizes().get(fragment.prizeIndex).getName()).append("\u3011").toString(), fragment.lotteryInfo.getPrompt());
			return;
		}
	}

	@Override
	public final void callBack()
	{
	}
}
