/*
 * Holds the widgets of one MicroMallLayout1CarListAdapter row. CartQuantityWatcher reads
 * amountEdit's input and writes the new count and subtotal into amountView and subtotalView.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View holder for a micro mall cart row */
final class CartItemViewHolder {
	RelativeLayout rootLayout;
	TextView titleView;
	TextView priceView;
	TextView subtotalView;
	TextView amountView;
	EditText amountEdit;
	ImageView imageView;
	final MicroMallLayout1CarListAdapter host;

	CartItemViewHolder(MicroMallLayout1CarListAdapter host) {
		this.host = host;
	}
}
