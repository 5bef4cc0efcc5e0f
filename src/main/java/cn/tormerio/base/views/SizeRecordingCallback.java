/*
 * Adds nothing to ImageMapCallback; loads end the view's loading state and are cached by position.
 */
package cn.tormerio.base.views;

import java.util.Map;

/**
 * @ClassName: SizeRecordingCallback
 * @Description: 按比例缩放的图片加载后存入缓存
 */
final class SizeRecordingCallback extends ImageMapCallback {
	SizeRecordingCallback(AppsImageView view, Map<String, Object> imageHashMap, int position) {
		super(view, imageHashMap, position);
	}
}
