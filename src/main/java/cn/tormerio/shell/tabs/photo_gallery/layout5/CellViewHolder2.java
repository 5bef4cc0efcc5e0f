/*
 * Caches the three image views and their clickable column layouts for one inflated row, so a
 * recycled row view is rebound without repeated view lookups.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.widget.LinearLayout;

import cn.tormerio.base.views.AppsImageView;

final class CellViewHolder2 {
	AppsImageView					imageView;
	AppsImageView					imageView2;
	AppsImageView					imageView3;
	LinearLayout linearLayout1;
	LinearLayout linearLayout2;
	LinearLayout linearLayout3;
	final PhotoGalleryLayout5Adapter	adapter;

	CellViewHolder2(PhotoGalleryLayout5Adapter adapter) {
		super();
		this.adapter = adapter;
	}

}
