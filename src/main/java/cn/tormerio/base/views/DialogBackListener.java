/*
 * One-method callback interface; LoadingDialog calls it from onCancel after its cancel listener.
 */
package cn.tormerio.base.views;

/**
 * 对话框按返回键时的回调
 */
public interface DialogBackListener {
	void callBack();
}
