/*
 * Callback that MoreIconAdapter rows call with the clicked view and its row position.
 */
package cn.tormerio.shell.more.layout2;

import android.view.View;

public interface DidClickListener {
	public void didClick(View view, int position);

}
