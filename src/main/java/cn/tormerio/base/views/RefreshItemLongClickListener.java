/*
 * Forwards long clicks with the position shifted down by one, for example 3 becomes 2. For
 * position 0, or when no listener is set, it returns false so the long click is not consumed.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项长按：去掉下拉头部后把位置转给ItemLongClickListener
 */
final class RefreshItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ItemLongClickListener listener;

	RefreshItemLongClickListener(ItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null && position > 0) {
			return listener.onItemLongClick(parent, view, position - 1, id);
		}
		return false;
	}
}
