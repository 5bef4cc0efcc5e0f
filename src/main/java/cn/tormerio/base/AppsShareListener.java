package cn.tormerio.base;

import android.widget.Button;

/**
 *监听分享
 */

public interface AppsShareListener {

	/**
	 * 分享监听
	 * 
	 * @param mShareBt
	 */
	public void appsShareBtClickt(Button mShareBt);
}
