package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder used by CartAdapter to hold UI references for each cart row */
final class CartViewHolder {
	/**
	 * Filled once per position in CartAdapter.getView and stored as the row view's tag.
	 */
	public TextView titleView;
	public TextView priceView;
	public TextView amountView;
	public ImageView imageView;
	final CartAdapter adapter;

	CartViewHolder(CartAdapter adapter) {
		this.adapter = adapter;
	}
}
