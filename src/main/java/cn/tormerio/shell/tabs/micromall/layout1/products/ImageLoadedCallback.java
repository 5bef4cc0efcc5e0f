/*
 * Rounds the corners of each loaded product image and stores the result in the adapter's
 * imageCache under its URL, so later getView calls reuse it. A null bitmap or a failed rounding
 * leaves the cache unchanged.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageLoadedCallback implements ImageLoadCallback {
	final ProductListAdapter adapter;

	ImageLoadedCallback(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Object bitmap, String imageurl) {
		if (bitmap != null) {
			Bitmap bitmapCut = AppsUtils.getRoundedCornerBitmap((Bitmap) bitmap);
			if (bitmapCut != null) {
				adapter.imageCache.put(imageurl, bitmapCut);
			}
		}
	}
}
