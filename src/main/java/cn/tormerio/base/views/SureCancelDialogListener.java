/*
 * Adapts DialogListener to a sure/cancel listener: the single and left buttons both call onSure,
 * and the right button calls onCancle. Back does nothing.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: SureCancelDialogListener
 * @Description: 把对话框的按钮点击转给确定/取消监听
 */
final class SureCancelDialogListener implements DialogListener {
	final CommonDialog.DialogBtClickinterface listener;

	SureCancelDialogListener(CommonDialog.DialogBtClickinterface listener) {
		this.listener = listener;
	}

	@Override
	public void DialogOneButton() {
		listener.onSure();
	}

	@Override
	public void DialogLeftBTOnClick() {
		listener.onSure();
	}

	@Override
	public void DialogRigtBTOnClick() {
		listener.onCancle();
	}

	@Override
	public void callBack() {
	}
}
