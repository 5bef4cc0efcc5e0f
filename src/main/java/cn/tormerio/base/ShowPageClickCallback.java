/*
 * Callback that receives the clicked view and its position.
 */
package cn.tormerio.base;

import android.view.View;

public interface ShowPageClickCallback{
	public void didClick(View view, int position);
}
