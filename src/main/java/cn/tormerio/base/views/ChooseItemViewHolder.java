/*
 * Holds an item's text view and is stored as that view's tag for later lookups.
 */
package cn.tormerio.base.views;

import android.widget.TextView;

final class ChooseItemViewHolder {
	final CategoryChooseAdapter adapter;

	TextView textView;

	ChooseItemViewHolder(CategoryChooseAdapter adapter) {
		this.adapter = adapter;
	}
}
