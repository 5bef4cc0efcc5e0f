package cn.tormerio.shell.tabs.member.layout1;

import android.widget.Button;

/**
 * 分享按钮点击事件接口
 * 
 */
public interface ShareButtonListener {

	/**
	 * Receives the clicked share button, so an implementer can tell which was pressed.
	 */
	public abstract void appsShareBtClickt(Button button);
}
