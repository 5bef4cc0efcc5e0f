/*
 * Dialog callbacks for the user-information fragment in which the single-button press dismisses
 * the dialog through DialgCancel and the left, right and callBack hooks are left empty.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 用户信息弹出对话框监听事件 */
final class UserInfoDialogListener implements DialogListener {
	final MemberLayout1Fragment_UserInformation	fragment;
	final CommonDialog							dialog;

	UserInfoDialogListener(MemberLayout1Fragment_UserInformation fragment, CommonDialog dialog) {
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
