/*
 * Handles the activity's open-link dialog. The left button only closes it; the right button closes
 * it and sends an ACTION_VIEW intent for activity.link, so the system can route the address to an
 * app that handles it.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.DialogListener;

/** 打开链接对话框按钮点击事件 */
final class LinkDialogListener implements DialogListener {

	final MemberLayout1Activity	activity;

	LinkDialogListener(MemberLayout1Activity activity) {
		this.activity = activity;
	}

	public final void DialogLeftBTOnClick() {
		activity.appsDialogView.DialgCancel();
	}

	public final void DialogOneButton() {
	}

	public final void DialogRigtBTOnClick() {
		activity.appsDialogView.DialgCancel();
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(activity.link);
		intent.setData(uri);
		activity.startActivity(intent);
	}

	public final void callBack() {
	}
}
