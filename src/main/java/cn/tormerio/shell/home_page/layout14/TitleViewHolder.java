/*
 * Holds one title TextView next to the CategoryAdapter given at construction.
 */
package cn.tormerio.shell.home_page.layout14;

import android.widget.TextView;

final class TitleViewHolder {
	final CategoryAdapter adapter;

	TitleViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
	TextView titleView;
	
}
