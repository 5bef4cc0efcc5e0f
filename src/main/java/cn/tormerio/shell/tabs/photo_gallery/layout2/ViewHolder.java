/*
 * Holds the title, image and container views for both halves of one inflated row; it is kept as
 * the row's tag so getView finds the views only once.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class ViewHolder {
	private final PhotoGalleryLayout2Adapter adapter;
	TextView titleView;
	TextView title2View;
	AppsImageView imageView;
	AppsImageView image2View;
	RelativeLayout container1;
	RelativeLayout container2;

	ViewHolder(PhotoGalleryLayout2Adapter adapter) {
		this.adapter = adapter;
	}
}
