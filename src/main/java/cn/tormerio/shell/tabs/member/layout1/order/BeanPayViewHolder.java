/*
 * Holds one paid-order row's image and text views, filled once by BeanPayOrderAdapter and read
 * back through the row's tag.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.widget.ImageView;
import android.widget.TextView;

final class BeanPayViewHolder {
	final BeanPayOrderAdapter owner;


	ImageView image;
	TextView title;
	TextView count;
	TextView price;
	TextView usage;
	
	BeanPayViewHolder(BeanPayOrderAdapter adapter) {
		owner = adapter;
	}
}
