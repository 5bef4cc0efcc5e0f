/*
 * When an image load finishes, ends the view's loading state and, for a non-null result, fits the
 * Bitmap using the sizes array.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * @ClassName: FitnessImageLoadListener
 * @Description:图片大小加载的回调
 * 
 */
final class FitnessImageLoadListener implements ImageLoadCallback {
	final AppsFitnessImageView view;
	final int[] sizes;

	FitnessImageLoadListener(AppsFitnessImageView view, int[] sizes) {
		this.view = view;
		this.sizes = sizes;
	}

	@Override
	public void imageLoaded(Object image, String urlOfFile) {
		// Loading stops even when the load produced no image.
		this.view.stopLoading(true);
		if (image != null) {
			// Assumes any non-null result is a Bitmap; anything else throws here.
			Bitmap bm = (Bitmap) image;
			this.view.fitSize(bm, sizes);
		}
	}
}
