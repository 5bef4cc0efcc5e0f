/*
 * Holds the image, title, price and amount views of one detail row; it is stored as the row's tag
 * and reused when the row is recycled.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单详情列表项的控件
 */
final class OrderDetailViewHolder {
	ImageView imageView;
	TextView titleView;
	TextView priceView;
	TextView numView;
	final OrderDetailAdapter adapter;

	OrderDetailViewHolder(OrderDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
