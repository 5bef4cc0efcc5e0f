/*
 * Button listener for the payment-success dialog: its single button sends a broadcast, cancels the
 * dialog and schedules the screen to be popped, and the other events do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.content.Intent;
import android.os.Handler;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsProjectInfo;

final class SuccessDialogListener implements DialogListener {
	/**所属的listener*/
	final AlipayResultListener outer;
	final CommonDialog dialog;

	SuccessDialogListener(AlipayResultListener alipayResultListener,
			CommonDialog commonDialog) {
		outer = alipayResultListener;
		this.dialog = commonDialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		// The action is a fixed prefix joined to this app's ID, so only receivers registered for
		// that exact string get it.
		String action  = "mircroMember" + AppsProjectInfo.getInstance(outer.fragment.context).appID;
		Intent myintent = new Intent();
		myintent.setAction(action);
		outer.fragment.context.sendBroadcast(myintent);
		dialog.cancel();
		//pop掉当前界面
		Handler mHandler = new Handler();
		// The pop runs 500 ms later on a Handler bound to the current thread's looper.
		mHandler.postDelayed(new PopFragmentTask(this), 500);
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}
	
	@Override
	public final void callBack() {
	}
}
