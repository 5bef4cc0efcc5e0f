/*
 * Callback that LoadingDialog invokes from onCancel, before any back listener.
 */
package cn.tormerio.base.views;

/**
 * 加载对话框被取消时的回调
 */
public interface LoadingCancelListener {
	void onCancelLoadingDialog();
}
