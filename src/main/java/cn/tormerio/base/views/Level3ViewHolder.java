/*
 * Holds an item's text view and is stored as that view's tag for later lookups.
 */
package cn.tormerio.base.views;

import android.widget.TextView;

final class Level3ViewHolder {
	final CategoryLevel3Adapter adapter;

	TextView textView;

	Level3ViewHolder(CategoryLevel3Adapter adapter) {
		this.adapter = adapter;
	}
}
