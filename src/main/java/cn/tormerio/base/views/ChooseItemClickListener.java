/*
 * Click callback that CategoryChooseAdapter fires with the tapped view and its position.
 */
package cn.tormerio.base.views;

import android.view.View;

public interface ChooseItemClickListener {
	public void didClick(View view, int position);
}
