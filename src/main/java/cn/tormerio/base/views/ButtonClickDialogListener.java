/*
 * Adapts DialogListener callbacks to a listener that receives the clicked button field of the
 * dialog together with the dialog itself.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: ButtonClickDialogListener
 * @Description: 把对话框的按钮点击转给带按钮和对话框的监听
 */
final class ButtonClickDialogListener implements DialogListener {
	final CommonDialog dialog;
	final CommonDialog.DialogBtClickinterfaceListen listener;

	ButtonClickDialogListener(CommonDialog dialog, CommonDialog.DialogBtClickinterfaceListen listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void DialogOneButton() {
		// The single button and the left button both report okButtonClick, each passing its own
		// button field.
		listener.okButtonClick(dialog.submitButton, dialog);
	}

	@Override
	public void DialogLeftBTOnClick() {
		listener.okButtonClick(dialog.okButton, dialog);
	}

	@Override
	public void DialogRigtBTOnClick() {
		listener.cancelButtonClick(dialog.cancelButton, dialog);
	}

	@Override
	public void callBack() {
	}
}
