/*
 * Caches a row's title view so that recycled rows skip findViewById.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.widget.TextView;

final class ViewHolder {
	final ShoppingCartAdapter adapter;
	TextView nameText;
	
	ViewHolder(final ShoppingCartAdapter adapter) {
		this.adapter = adapter;
	}
}
