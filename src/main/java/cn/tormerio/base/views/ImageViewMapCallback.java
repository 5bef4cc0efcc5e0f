package cn.tormerio.base.views;

import java.util.Map;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * @ClassName: ImageViewMapCallback
 * @Description: 图片加载后存入缓存
 */
final class ImageViewMapCallback implements ImageLoadCallback {
	final AppsImageView view;
	final Map<String, Object> imageHashMap;
	final int position;

	ImageViewMapCallback(AppsImageView view, Map<String, Object> imageHashMap, int position) {
		this.view = view;
		this.imageHashMap = imageHashMap;
		this.position = position;
	}

	@Override
	public void imageLoaded(Object image, String urlOfFile) {
		this.view.stopLoading(true);
		if (imageHashMap != null) {
			imageHashMap.put("" + position, image);
		}
	}
}
