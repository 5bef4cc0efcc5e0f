/*
 * Callback that receives the form button that was clicked.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface AppsFlexFormListener {

	/**
	 * 数据表单监听
	 * 
	 * @param mFlexFormBt
	 */
	public void appsFlexFormBtClickt(Button mFlexFormBt);
}
