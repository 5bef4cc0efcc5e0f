package cn.tormerio.shell.tabs.member.layout1;

import android.widget.Button;

/**
 * 函数响应按钮单击事件接口
 * 
 */
public interface FlexFormButtonListener {
	/**
	 * @param button
	 *            函数按钮对象
	 */
	public abstract void appsFlexFormBtClickt(Button button);
}
