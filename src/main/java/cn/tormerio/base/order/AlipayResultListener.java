/*
 * Reports the Alipay client's outcome for the pay fragment in a one-button CommonDialog built on
 * the fragment's activity. On failure, DismissDialogListener just closes the dialog. On success,
 * PaySuccessListener broadcasts and then leaves the pay screens.
 */
package cn.tormerio.base.order;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.base.alipay.AlipayCallback;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class AlipayResultListener implements AlipayCallback {
	
	final Product_OrderPayFragment payFragment;

	AlipayResultListener(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	@Override
	public final void alipayClientDidPayFail(AlipayResult result, String errorCode) {
		// The result and errorCode arguments are not read, so every failure shows the same fixed
		// message.
		CommonDialog addFaultDialog = new CommonDialog(this.payFragment.activity, 1);
		addFaultDialog.show();
		addFaultDialog.setDialogMessage("支付失败");
		addFaultDialog.setDialogSumitButText(R.string.str_fixed);
		addFaultDialog.setDialogBtClickinterfaceListen(new DismissDialogListener(this, addFaultDialog));
	}
	@Override
	public final void alipayClientDidPaySuccess(AlipayResult result, String data) {
		CommonDialog dialog = new CommonDialog(this.payFragment.activity, 1);
		dialog.show();
		dialog.setDialogMessage("支付成功");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(new PaySuccessListener(this, dialog));
	}
}
