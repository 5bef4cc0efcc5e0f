/*
 * Holds one list row's icon and text views so getView can fill a recycled row without finding them
 * again.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final SimpleCouponAdapter adapter;
	ImageView icon;
	TextView titleText;
	TextView dateText;

	ViewHolder(SimpleCouponAdapter simpleCouponAdapter) {
		adapter = simpleCouponAdapter;
	}
}
