/*
 * Dialog callback that finishes the host activity when the single button is pressed or callBack
 * runs; the left and right buttons do nothing.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;

import cn.tormerio.base.views.DialogListener;

final class FinishActivityDialogListener implements DialogListener {
	final Context context;

	FinishActivityDialogListener(Context context) {
		this.context = context;
	}

	public void DialogLeftBTOnClick() {

	}

	/**
	 * The context must be an Activity, or this cast throws ClassCastException.
	 */
	public void DialogOneButton() {
		((Activity) context).finish();
	}

	public void DialogRigtBTOnClick() {

	}

	@Override
	public void callBack() {
		((Activity) context).finish();
	}
	
}
