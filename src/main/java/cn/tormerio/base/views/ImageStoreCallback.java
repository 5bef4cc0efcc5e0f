/*
 * Adds nothing to ImageMapCallback; loads end the view's loading state and are cached by position.
 */
package cn.tormerio.base.views;

import java.util.Map;

/**
 * @ClassName: ImageStoreCallback
 * @Description: 按尺寸加载(可存本地)的图片加载后存入缓存
 */
final class ImageStoreCallback extends ImageMapCallback {
	ImageStoreCallback(AppsImageView view, Map<String, Object> imageHashMap, int position) {
		super(view, imageHashMap, position);
	}
}
