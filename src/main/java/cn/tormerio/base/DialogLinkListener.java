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
		Intent localIntent = new Intent();
		localIntent.setAction("android.intent.action.VIEW");
		Uri localUri = Uri.parse(activity.link);
		localIntent.setData(localUri);
		activity.startActivity(localIntent);
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
	}

}
