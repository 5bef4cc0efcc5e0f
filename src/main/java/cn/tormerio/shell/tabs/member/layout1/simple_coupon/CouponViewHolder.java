/*
 * Holds a coupon row's child views; it is stored as the row's tag and read back when CouponAdapter
 * returns a cached row.
 */
package cn.tormerio.shell.tabs.member.layout1.simple_coupon;

import android.widget.ImageView;
import android.widget.TextView;

final class CouponViewHolder {
	final CouponAdapter adapter;
	ImageView imageView;
	TextView titleView;
	TextView dateView;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
