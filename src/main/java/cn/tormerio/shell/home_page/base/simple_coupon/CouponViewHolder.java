/*
 * Holds the title, date and picture views of one coupon row, stored as the row's tag by
 * CouponListAdapter.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *　适配器控件管理
 * 
 *
 */
final class CouponViewHolder {

	final CouponListAdapter adapter; // 适配器引用
	TextView titleView;  // 标题
	TextView dateView;  // 日期
	ImageView pictureView; // 图片

	CouponViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}
}
