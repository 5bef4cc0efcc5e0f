/*
 * On the single button, closes the success dialog and broadcasts the "Product_OrderPayFragment"
 * action. After 500 ms, PopBackTask pops the pay screens. The other callbacks are empty.
 */
package cn.tormerio.base.order;

import android.content.Intent;
import android.os.Handler;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class PaySuccessDialogListener implements DialogListener {
	
	final Product_OrderPayFragment payFragment;
	final CommonDialog dialog;
	
	PaySuccessDialogListener(Product_OrderPayFragment payFragment, CommonDialog dialog) {
		super();
		this.payFragment = payFragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
		Intent intent = new Intent();
		intent.setAction("Product_OrderPayFragment");
		this.payFragment.activity.sendBroadcast(intent);
		// 延迟后返回
		Handler handler = new Handler();
		// The Handler created just above binds to the calling thread's Looper, so this code must
		// run on a thread that has one, such as the UI thread where dialog clicks arrive.
		handler.postDelayed(new PopBackTask(this), 500);
	}
	@Override
	public final void callBack() {
	}
	@Override
	public final void DialogLeftBTOnClick() {
	}
	@Override
	public final void DialogRigtBTOnClick() {
	}
}
