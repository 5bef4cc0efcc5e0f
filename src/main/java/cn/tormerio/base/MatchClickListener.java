/*
 * Click listener that forwards the click and its fixed position to the adapter's match listener.
 */
package cn.tormerio.base;

import android.view.View;

final class MatchClickListener implements View.OnClickListener {

	final int position;
	final AppsMatchShowViewPageAdapter adapter;

	MatchClickListener(AppsMatchShowViewPageAdapter host, int position) {
		adapter = host;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The listener is checked on each click, and a null listener means the click is ignored.
		if (adapter.listener != null) {
			adapter.listener.didMatchClick(view, position);
		}
	}
}
