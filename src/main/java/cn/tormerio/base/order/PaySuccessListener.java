/*
 * Success-dialog listener used by AlipayResultListener. Its single button cancels the dialog and
 * broadcasts the "Product_OrderPayFragment" action through the fragment reached via
 * parentListener. It then schedules PopBackRunnable 500 ms later to leave the pay screens.
 */
package cn.tormerio.base.order;

import android.content.Intent;
import android.os.Handler;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class PaySuccessListener implements DialogListener {

	final AlipayResultListener parentListener;
	final CommonDialog dialog;

	PaySuccessListener(AlipayResultListener parentListener, CommonDialog dialog) {
		super();
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public final void DialogOneButton() {
		dialog.cancel();
		Intent intent = new Intent();
		intent.setAction("Product_OrderPayFragment");
		this.parentListener.payFragment.activity.sendBroadcast(intent);
		// 延迟后返回
		Handler handler = new Handler();
		// The new Handler above is tied to this thread's Looper, which is where the delayed pop
		// will run.
		handler.postDelayed(new PopBackRunnable(this), 500);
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
