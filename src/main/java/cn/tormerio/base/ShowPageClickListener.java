/*
 * Click listener that passes the click and the position stored at construction to the adapter's
 * callback.
 */
package cn.tormerio.base;

import android.view.View;

final class ShowPageClickListener implements View.OnClickListener {

	final int position;
	final AppsShowPageAdapter adapter;

	/**
	 * 点击事件被触发至回调函数
	 * @param host
	 * @param position
	 */
	ShowPageClickListener(AppsShowPageAdapter host, int position) {
		adapter = host;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The check is made when the click happens, so the listener can be set or changed after
		// rows are built.
		if (adapter.listener != null) {
			adapter.listener.didClick(view, position);
		}
	}
}
