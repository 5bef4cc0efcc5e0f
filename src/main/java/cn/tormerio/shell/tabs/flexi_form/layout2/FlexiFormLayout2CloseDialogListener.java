/*
 * Listener for a dialog that cancels the dialog on its single-button click and ignores
 * left-button, right-button and callBack events.
 */
package cn.tormerio.shell.tabs.flexi_form.layout2;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 关闭监听
 */
final class  FlexiFormLayout2CloseDialogListener implements DialogListener {
	final Flexi_FormLayout2Fragment fragment;
	final CommonDialog dialog;
	
	FlexiFormLayout2CloseDialogListener(Flexi_FormLayout2Fragment fragment,CommonDialog dialog) {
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
		// The fragment reference is held, but this click only touches the dialog.
		dialog.DialgCancel();
	}

}
