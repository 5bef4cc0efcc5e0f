/*
 * Per-row click handler that passes the clicked view and its fixed row position to the adapter's
 * listener. It drops the click when no listener is set.
 */
package cn.tormerio.shell.more.layout2;

import android.view.View;

final class AdapterClickListener implements View.OnClickListener {
	final MoreIconAdapter adapter;
	final int position;

	AdapterClickListener(MoreIconAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.listener != null)
			adapter.listener.didClick(view, position);
	}
}
