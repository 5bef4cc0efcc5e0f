/*
 * Confirms logout from the member screen. The left button clears the login state, resets the
 * screen to its login form and broadcasts the app-scoped loginout action. The right button, the
 * single button and callBack only dismiss the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsProjectInfo;

final class LogoutDialogListener implements DialogListener {

	final MemberLayout1Fragment	fragment;
	final CommonDialog			dialog;

	LogoutDialogListener(MemberLayout1Fragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		AppsUtils.setLogin(false, fragment.getActivity());
		// This stores the value isLogin now reports, so the saved IsLogin flag matches the false
		// just set.
		PrefsConfig.saveConfig(fragment.mContext, "loginFile", "IsLogin", Boolean.valueOf(AppsUtils.isLogin(fragment.getActivity())), 2, true);
		fragment.mMemberVo = null;
		// When fragmentInfo reports isFromCardNo, the view visibility is left unchanged.
		if (!fragment.fragmentInfo.isFromCardNo()) {
			fragment.LoginView.setVisibility(View.VISIBLE);
			fragment.OperationAccoutView.setVisibility(View.GONE);
		}
		// The login fields are refilled from the saved loginName and password entries.
		String s = (String) PrefsConfig.readConfig(fragment.mContext, "loginFile", "loginName", null, 5);
		fragment.mUserPhone.setText(s);
		s = (String) PrefsConfig.readConfig(fragment.mContext, "loginFile", "password", null, 5);
		fragment.mPassWord.setText(s);
		// LoginStateReceiver handles this loginout+appID action, either popping to root or
		// redirecting.
		s = (new StringBuilder("loginout")).append(AppsProjectInfo.getInstance(fragment.mContext).appID).toString();
		Intent intent = new Intent(s);
		fragment.mContext.sendBroadcast(intent);
	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	public final void callBack() {
		dialog.DialgCancel();
	}
}
