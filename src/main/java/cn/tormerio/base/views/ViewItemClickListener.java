/*
 * Callback that receives a clicked view together with its position.
 */
package cn.tormerio.base.views;

import android.view.View;

public interface ViewItemClickListener
{

	/**
	 * 
	 * @param view
	 *            控件对象
	 */
	public void itemclik(View view, final int position);
}
