/*
 * Holds the child views of one two-cell gallery row, so getView looks them up only when it
 * inflates a row.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class VideoItemViewHolder {
	final VideoGalleryAdapter adapter;
	ImageView image1;
	ImageView open1;
	TextView title1;
	LinearLayout layout1;
	ImageView image2;
	ImageView open2;
	TextView title2;
	LinearLayout layout2;

	VideoItemViewHolder(VideoGalleryAdapter adapter) {
		this.adapter=adapter;
	}
}
