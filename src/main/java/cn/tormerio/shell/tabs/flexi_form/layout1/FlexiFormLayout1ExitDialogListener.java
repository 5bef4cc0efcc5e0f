/*
 * Dialog listener that responds only to the single-button click by cancelling the dialog; the
 * left, right and callBack handlers are empty.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 关闭对话框的监听
 */
final  class FlexiFormLayout1ExitDialogListener implements DialogListener {
	final Flexi_FormLayout1Fragment fragment;
	final CommonDialog dialog;
	
	FlexiFormLayout1ExitDialogListener(Flexi_FormLayout1Fragment fragment,CommonDialog dialog) {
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
