/*
 * Reports the outcome of an Alipay payment for MicroMallLayout1CarOrderFromFragment in a
 * single-button CommonDialog built on the fragment's context. On failure the button only closes
 * the notice, through PaymentFailDialogCallback. On success it also leaves the screen, through
 * PaymentSuccessDialogCallback.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.base.alipay.AlipayCallback;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/** Alipay payment result callback that shows success or failure dialogs */
final class OrderPaymentResultListener implements AlipayCallback {
	final MicroMallLayout1CarOrderFromFragment fragment;

	OrderPaymentResultListener(MicroMallLayout1CarOrderFromFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void alipayClientDidPayFail(AlipayResult result, String msg) {
		// The result and msg arguments are not read; each outcome shows its own fixed message.
		CommonDialog dialog = new CommonDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage("购买失败");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(new PaymentFailDialogCallback(this, dialog));
	}

	@Override
	public void alipayClientDidPaySuccess(AlipayResult result, String msg) {
		CommonDialog dialog = new CommonDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage("购买成功");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(new PaymentSuccessDialogCallback(this, dialog));
	}
}
