/*
 * Callbacks that set a container's title or restore it.
 */
package cn.tormerio.base;

/**
 * 标题修改监听
 *
 */

public interface AppsTitleListener {
	public void appsFragmentContainerActivitySetTitle(String title);
	public void appsFragmentContainerActivityResumeTitle();
}
