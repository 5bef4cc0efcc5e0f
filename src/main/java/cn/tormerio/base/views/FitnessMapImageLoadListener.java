/*
 * When an image load finishes, ends the view's loading state, caches the result in the shared map
 * under the position, and fits a non-null Bitmap to sizes.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import java.util.Map;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * @ClassName: FitnessMapImageLoadListener
 * @Description: 图片加载后存入缓存并按尺寸适配
 * 
 */
final class FitnessMapImageLoadListener implements ImageLoadCallback {

	final AppsFitnessImageView view;
	final int[] sizes;
	final Map imageHashMap;
	final int position;

	FitnessMapImageLoadListener(AppsFitnessImageView view, Map imageHashMap,
			int position, int[] sizes) {
		this.view = view;
		this.imageHashMap = imageHashMap;
		this.position = position;
		this.sizes = sizes;
	}

	@Override
	public void imageLoaded(Object image, String urlOfFile) {
		this.view.stopLoading(true);
		if (imageHashMap != null) {
			// Position 3 is stored under the key "3". A null image is stored as well, because
			// caching happens before the null check.
			imageHashMap.put("" + position, image);
		}
		if (image != null) {
			Bitmap bm = (Bitmap) image;
			this.view.fitSize(bm, sizes);
		}
	}
}
