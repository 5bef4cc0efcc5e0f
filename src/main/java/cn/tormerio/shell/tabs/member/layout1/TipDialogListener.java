/*
 * Reminder-dialog callbacks for MemberLayout1Fragment: pressing the single button dismisses the
 * dialog, and the left, right and callBack hooks take no action.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 提醒框对话框按钮点击事件 */
final class TipDialogListener implements DialogListener {
	final MemberLayout1Fragment	fragment;
	final CommonDialog			dialog;

	TipDialogListener(MemberLayout1Fragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick() {

	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {

	}

	public final void callBack() {

	}
}
