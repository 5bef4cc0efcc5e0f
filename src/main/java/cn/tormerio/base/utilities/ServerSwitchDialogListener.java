/*
 * Dialog callback for choosing the backend server. Each of the three buttons records a choice in
 * AppsDataInfo, reruns the splash activity's data setup and then dismisses the dialog. The context
 * must be an AppsSplashActivity, or the casts throw.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;

final class ServerSwitchDialogListener implements DialogListener {
	final Context context;
	final CommonDialog dialog;

	ServerSwitchDialogListener(Context context, CommonDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	public void DialogLeftBTOnClick() {
		AppsDataInfo.getInstance(context).SetDevelopment_118Server();
		((AppsSplashActivity) context).initActivityData();
		dialog.DialgCancel();
		
	}

	public void DialogOneButton() {
		AppsDataInfo.getInstance(context).SetDevelopment_108Server();
		((AppsSplashActivity) context).initActivityData();
		dialog.DialgCancel();
	}

	public void DialogRigtBTOnClick() {
		AppsDataInfo.getInstance(context).SetProductionServer();
		((AppsSplashActivity) context).initActivityData();
		dialog.DialgCancel();
	}

	/**
	 * Unlike the buttons, callBack neither records a server nor dismisses the dialog; it only
	 * finishes the activity.
	 */
	@Override
	public void callBack() {
		((AppsSplashActivity) context).finish();
	}
	
}
