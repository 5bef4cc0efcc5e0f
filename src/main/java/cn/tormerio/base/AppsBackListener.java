/*
 * Callback with no arguments, run when a back action is reported.
 */
package cn.tormerio.base;

/**
 * 返回事件监听
 *
 */
public interface AppsBackListener {
	public void appsBackListener();
}
