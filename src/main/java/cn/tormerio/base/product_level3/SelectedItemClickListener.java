/*
 * Handles a click on an option view, whose tag must hold its position as an Integer. The position
 * is stored in the adapter and passed to setSelectedPosition, then given to the adapter's listener
 * if one is set.
 */
package cn.tormerio.base.product_level3;

import android.view.View;

/**
 * 选项被点击：记下选中项，刷新列表，再通知选项监听
 */
final class SelectedItemClickListener implements View.OnClickListener {
	final ProductOptionAdapter adapter;

	SelectedItemClickListener(ProductOptionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// A missing or non-Integer tag throws here, before the adapter is changed.
		adapter.selectedPosition = (Integer) view.getTag();
		adapter.setSelectedPosition(adapter.selectedPosition);
		if (adapter.onItemClickListener != null) {
			adapter.onItemClickListener.onItemClick(view, adapter.selectedPosition);
		}
	}
}
