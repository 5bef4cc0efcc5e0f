/*
 * Receives bitmaps loaded for CartAdapter, rounds their corners with AppsUtils and stores them in
 * the adapter's bitmapCache under their URL.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

/** Callback that caches rounded cart images into adapter bitmap cache */
final class CartImageCallback implements ImageLoadCallback {
	final CartAdapter adapter;

	CartImageCallback(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Object imageBitmap, String url) {
		if (imageBitmap != null) {
			Bitmap rounded = AppsUtils.getRoundedCornerBitmap((Bitmap) imageBitmap);
			// A null load or rounding result stores nothing, so a later getView for that URL
			// requests it again.
			if (rounded != null) adapter.bitmapCache.put(url, rounded);
		}
	}
}
