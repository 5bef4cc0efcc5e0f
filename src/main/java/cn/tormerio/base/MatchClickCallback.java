/*
 * Callback that receives the clicked view and its position.
 */
package cn.tormerio.base;

import android.view.View;

public interface MatchClickCallback{
	public void didMatchClick(View view, int position);
}
