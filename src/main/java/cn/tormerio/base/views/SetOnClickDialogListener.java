/*
 * Adapts DialogListener callbacks to InterFaceSetOnClick: the single button maps to
 * setOnDiaLogLeftandRightClick, left to setOnleftClick and right to setOnRightClick. Back is
 * ignored.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: SetOnClickDialogListener
 * @Description: 把对话框的按钮点击转给左右按钮监听
 */
final class SetOnClickDialogListener implements DialogListener {
	final InterFaceSetOnClick listener;

	SetOnClickDialogListener(InterFaceSetOnClick listener) {
		this.listener = listener;
	}

	@Override
	public void DialogOneButton() {
		listener.setOnDiaLogLeftandRightClick();
	}

	@Override
	public void DialogLeftBTOnClick() {
		listener.setOnleftClick();
	}

	@Override
	public void DialogRigtBTOnClick() {
		listener.setOnRightClick();
	}

	@Override
	public void callBack() {
	}
}
