/*
 * Holds the eight views of one order list row. They are found once when the row is inflated and
 * stored as its tag, so recycled rows skip the lookups.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单列表项的控件
 */
final class OrderViewHolder {
	TextView timeView;
	TextView statusView;
	ImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView numView;
	TextView totalPriceView;
	TextView totalNumView;
	final MicroMallLayout1OrderAdapter adapter;

	OrderViewHolder(MicroMallLayout1OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
