/*
 * Holds the two photo cells of one list row (layout, image and title for left and right) so the
 * adapter can reuse a recycled row without looking up its views again.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class CellViewHolder {

	RelativeLayout leftLayout;

	RelativeLayout rightLayout;

	AppsImageView leftImage;

	TextView leftText;

	AppsImageView rightImage;

	TextView rightText;

	final Photo_GalleryLayout5Adapter adapter;

	CellViewHolder(Photo_GalleryLayout5Adapter adapter) {
		this.adapter = adapter;
	}
}
