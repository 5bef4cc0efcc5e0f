/*
 * Adds nothing to ImageMapCallback; loads end the view's loading state and are cached by position.
 */
package cn.tormerio.base.views;

import java.util.Map;

/**
 * @ClassName: ImageViewMapCallback
 * @Description: 图片加载后存入缓存
 */
final class ImageViewMapCallback extends ImageMapCallback {
	ImageViewMapCallback(AppsImageView view, Map<String, Object> imageHashMap, int position) {
		super(view, imageHashMap, position);
	}
}
