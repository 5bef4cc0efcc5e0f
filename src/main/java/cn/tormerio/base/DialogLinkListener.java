/*
 * Dialog callbacks for a link prompt. The left button only dismisses the dialog. The right button
 * dismisses it and then opens the activity's link.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.DialogListener;

final class DialogLinkListener implements DialogListener {

	final AppsFragmentActivity activity;

	DialogLinkListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		activity.appsDialogView.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		activity.appsDialogView.DialgCancel();
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// The link is read when the button is clicked, so it uses the activity's current value;
		// the VIEW intent lets the system choose a handler.
		Uri uri = Uri.parse(activity.link);
		intent.setData(uri);
		activity.startActivity(intent);
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
	}

}
