/*
 * Handles the buttons of the logout dialog. The left button closes the dialog, clears the stored
 * AppsPasswordInfo, stops AppsLocationService and finishes the activity. The right button only
 * closes the dialog.
 */
package cn.tormerio.base;

import android.content.Intent;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsLocationService;

/**
 * 退出时点击确定后的监听
 * 
 *
 */
final class LogoutDialogListener implements DialogListener {
	
	/**上下文环境*/
	final AppsFragmentActivity activity;
	
	
	/**
	 * 构造函数
	 * @param activity 上下文
	 */
	LogoutDialogListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void DialogLeftBTOnClick() {
		activity.appsDialogView.DialgCancel();
		AppsPasswordInfo.getInstance(activity).clear();
		activity.stopService(new Intent(activity,AppsLocationService.class));
		activity.finish();
	}
	@Override
	public final void DialogRigtBTOnClick() {
		activity.appsDialogView.DialgCancel();
	}
	@Override
	public final void DialogOneButton(){
		//只有一个按钮的时候触发
	}
	
	@Override
	public final void callBack() {
		
	}
}
