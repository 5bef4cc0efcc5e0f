/*
 * Turns an Alipay payment outcome into a one-button dialog built on the owning recharge fragment's
 * context, with a purchase failed or purchase succeeded message. Each callback makes its own
 * dialog and hands it to a matching button listener. The failure listener only closes the dialog,
 * while the success listener also broadcasts and later pops the screen.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.base.alipay.AlipayCallback;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 功能：支付宝支付结果监听器
 */
final class AlipayResultListener implements AlipayCallback {
	/**所属的fragment*/
	final MemberLayout1FragmentCodePreRecharge fragment;

	AlipayResultListener(MemberLayout1FragmentCodePreRecharge fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void alipayClientDidPayFail(AlipayResult alipayResult, String filedMsg) {//支付失败回调接口
		// The dialog is shown before its message and button text are set, and neither callback
		// reads alipayResult or filedMsg.
		final CommonDialog dialog = new CommonDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage("购买失败");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(new FailDialogListener(this, dialog));
	}

	@Override
	public final void alipayClientDidPaySuccess(AlipayResult alipayResult, String filedMsg) {//支付成功回调接口
		final CommonDialog dialog = new CommonDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage("购买成功");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(new SuccessDialogListener(this, dialog));
	}
}
