/*
 * Holds one unpaid-order row's image, text, status and pay-button views, filled once by
 * NoPayOrderAdapter and read back through the row's tag.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.widget.ImageView;
import android.widget.TextView;

final class NoPayViewHolder {
	final NoPayOrderAdapter owner;


	ImageView image;
	TextView title;
	TextView count;
	TextView price;
	TextView payButton;
	TextView status;
	
	NoPayViewHolder(NoPayOrderAdapter adapter) {
		owner = adapter;
	}
}
