/*
 * Forwards list item clicks with the position shifted down by one and drops position 0. For
 * example, a click at position 3 is reported as 2.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击：去掉下拉头部后把位置转给ItemClickListener
 */
final class RefreshItemClickListener implements AdapterView.OnItemClickListener {
	final ItemClickListener listener;

	RefreshItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null && position > 0) {
			listener.onItemClick(parent, view, position - 1, id);
		}
	}
}
