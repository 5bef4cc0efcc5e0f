/*
 * Dialog listener that responds only to the single-button click by cancelling the dialog; the
 * left, right and callBack handlers are empty.
 */
package cn.tormerio.shell.tabs.flexi_form.layout2;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 关闭对话框的监听
 */
final  class FlexiFormLayout2ExitDialogListener implements DialogListener {
	final Flexi_FormLayout2Fragment fragment;
	final CommonDialog dialog;
	
	FlexiFormLayout2ExitDialogListener(Flexi_FormLayout2Fragment fragment,CommonDialog dialog) {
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
		// Closes the dialog supplied alongside the fragment in the constructor.
		dialog.DialgCancel();
	}

}
