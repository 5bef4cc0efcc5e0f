/*
 * An image load callback that ends the view's loading state and stores the loaded image in a
 * shared map keyed by the position as a string.
 */
package cn.tormerio.base.views;

import java.util.Map;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * @ClassName: ImageMapCallback
 * @Description: 按尺寸加载的图片加载后存入缓存
 */
class ImageMapCallback implements ImageLoadCallback {
	final AppsImageView view;
	final Map<String, Object> imageHashMap;
	final int position;

	ImageMapCallback(AppsImageView view, Map<String, Object> imageHashMap, int position) {
		this.view = view;
		this.imageHashMap = imageHashMap;
		this.position = position;
	}

	@Override
	public void imageLoaded(Object image, String urlOfFile) {
		// Runs even when no map was supplied.
		this.view.stopLoading(true);
		if (imageHashMap != null) {
			// The key is the decimal position, so position 3 is stored under "3", and a later load
			// for the same position replaces the earlier image.
			imageHashMap.put("" + position, image);
		}
	}
}
