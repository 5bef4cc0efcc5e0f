/*
 * Click listener that forwards the click and the position it was built with to the adapter's
 * listener.
 */
package cn.tormerio.base;

import android.view.View;

final class HomePageClickListener implements View.OnClickListener {

	final int position;
	final AppsShowHomePageAdapter adapter;

	HomePageClickListener(AppsShowHomePageAdapter host, int position) {
		adapter = host;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The listener is read at click time, so a click does nothing while it is null.
		if (adapter.listener != null) {
			adapter.listener.didClick(view, position);
		}
	}
}
