/*
 * Holds one row's image view and two text views, stored as the row's tag by
 * PhotoInfoAdapter.getView.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView descriptionView;
	ImageView imageView;
	TextView nameView;
	final PhotoInfoAdapter adapter;

	ViewHolder(PhotoInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
