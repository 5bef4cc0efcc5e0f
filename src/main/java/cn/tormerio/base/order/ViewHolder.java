/*
 * Row cache for ShoppingCartAdapter that holds the title TextView, found once when the row is
 * inflated.
 */
package cn.tormerio.base.order;

import android.widget.TextView;

final class ViewHolder {
	
	final ShoppingCartAdapter adapter;
	
	ViewHolder(ShoppingCartAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView titleView;
	
}
