/*
 * Implementers are notified through tabHostDidBack, which takes no arguments and returns nothing.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: TabHostBackListener
 * @Description:底部导航栏返回监听
 */
public interface TabHostBackListener {
	
	public void tabHostDidBack();

}
