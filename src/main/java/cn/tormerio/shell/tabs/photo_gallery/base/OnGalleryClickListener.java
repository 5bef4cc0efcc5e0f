/*
 * Callback that receives the gallery entry a user tapped.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;

public interface OnGalleryClickListener {
	public void onGalleryClick(PhotoGalleryDetailVO galleryVO);
}
