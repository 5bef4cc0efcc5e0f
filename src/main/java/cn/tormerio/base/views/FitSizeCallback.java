/*
 * Adds nothing to ImageMapCallback: it ends the view's loading state and caches the image under
 * its position.
 */
package cn.tormerio.base.views;

import java.util.Map;

/**
 * @ClassName: FitSizeCallback
 * @Description: 按屏幕宽度适配的图片加载后存入缓存
 */
final class FitSizeCallback extends ImageMapCallback {
	FitSizeCallback(AppsImageView view, Map<String, Object> imageHashMap, int position) {
		super(view, imageHashMap, position);
	}
}
