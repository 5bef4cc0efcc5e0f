/*
 * Dialog listener whose only action is cancelling its dialog when the single button is clicked;
 * the left, right and generic callbacks do nothing.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 单按钮点击时关闭对话框的监听<br>
 * 
 *
 */
final class FlexiFormLayout1CancelDialogListener implements DialogListener {
	
	final Flexi_FormLayout1Fragment fragment;
	final CommonDialog dialog;

	FlexiFormLayout1CancelDialogListener(Flexi_FormLayout1Fragment fragment,CommonDialog dialog) {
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
		// Cancels the same dialog that was given to the constructor.
		dialog.DialgCancel();
	}

}
