/*
 * When an image load finishes, ends the view's loading state, fits a non-null Bitmap to the screen
 * width, and caches the result under the position.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import java.util.Map;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * @ClassName: FitnessScreenWidthImageLoadListener
 * @Description: 图片加载后按屏幕宽度适配并存入缓存
 * 
 */

final class FitnessScreenWidthImageLoadListener implements ImageLoadCallback {
	final AppsFitnessImageView view;
	final Map imageHashMap;
	final int position;

	FitnessScreenWidthImageLoadListener(AppsFitnessImageView view, Map imageHashMap, int position) {
		this.view = view;
		this.imageHashMap = imageHashMap;
		this.position = position;
	}

	@Override
	public void imageLoaded(Object image, String urlOfFile) {
		this.view.stopLoading(true);
		// Without a map, neither fitting nor caching happens; only loading stops.
		if (imageHashMap != null) {
			// Exceptions from the cast or the fitting are dropped, so the image, even a null one,
			// is still cached as "" + position.
			try {
				if (image != null) {
					Bitmap bm = (Bitmap) image;
					this.view.fitScreenWidthSize(bm);
				}
			} catch (Exception e) {
			}
			imageHashMap.put("" + position, image);
		}
	}
}
