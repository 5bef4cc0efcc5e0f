/*
 * Four-method callback that CommonDialog invokes for its button clicks and for the Back key.
 */
package cn.tormerio.base.views;

public interface DialogListener {

	/**
	 * 对话框第一个按钮的点击
	 */
	public void DialogOneButton();

	/**
	 * 对话框OKButton的点击
	 */
	public void DialogLeftBTOnClick();

	/**
	 * 对话框CancelButton的点击
	 */
	public void DialogRigtBTOnClick();

	/**
	 * 点击Back键
	 */
	public void callBack();

}
