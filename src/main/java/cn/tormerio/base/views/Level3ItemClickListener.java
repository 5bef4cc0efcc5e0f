/*
 * Click callback that CategoryLevel3Adapter fires with the tapped view and its position.
 */
package cn.tormerio.base.views;

import android.view.View;

public interface Level3ItemClickListener {
	public void didClick(View view, int position);
}
