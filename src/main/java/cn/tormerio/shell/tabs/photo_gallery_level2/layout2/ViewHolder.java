/*
 * Caches the six child views of one gallery row so the adapter can rebind a recycled row without
 * looking them up again.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class ViewHolder {

	/**
	 * Holds the adapter that created this holder; the holder is stored on its row view's tag.
	 */
	final PhotoGalleryDetailAdapter adapter;

	/**
	 * 第一张图片
	 */
	AppsImageView photoImage;

	/**
	 * 第一张图片的标题
	 */
	TextView titleText;

	/**
	 * 第二张图片
	 */
	AppsImageView photoImage2;

	/**
	 * 第二张图片的标题
	 */
	TextView titleText2;

	/**
	 * 第一张图片的容器
	 */
	RelativeLayout container1;

	/**
	 * 第二张图片的容器
	 */
	RelativeLayout container2;

	ViewHolder(PhotoGalleryDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
