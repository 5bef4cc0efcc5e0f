package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.view.View;

/**
 * Callbacks for the left and right buttons; each one receives the clicked view.
 */
public interface ImageClickListener {
	/**
	 * 左边按钮点击事件
	 * 
	 * @param v
	 */
	public abstract void leftImageClick(View v);
	/**
	 * 右边按钮点击事件
	 * @param v
	 */
	public abstract void RigthImageClick(View v);
}
