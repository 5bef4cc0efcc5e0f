/*
 * Handles clicks for a dialog by cancelling it on the single-button click and doing nothing for
 * the left button, right button or callBack.
 */
package cn.tormerio.shell.tabs.flexi_form.layout2;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 单按钮点击时关闭对话框的监听<br>
 * 
 */
final class  FlexiFormLayout2RetryDialogListener implements DialogListener {
	final Flexi_FormLayout2Fragment fragment;
	final CommonDialog dialog;
	
	FlexiFormLayout2RetryDialogListener(Flexi_FormLayout2Fragment fragment,CommonDialog dialog) {
		this.fragment=fragment;
		this.dialog=dialog;
	}

	@Override
	public void callBack() {
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		// No other action follows the cancel.
		dialog.DialgCancel();
	}

}
