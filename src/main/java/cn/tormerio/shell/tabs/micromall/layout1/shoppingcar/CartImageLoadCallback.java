/*
 * Rounds the corners of each bitmap loaded for a MicroMallLayout1CarListAdapter row and caches it
 * in that adapter's bitmapCache, keyed by URL.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

/** Callback that caches rounded cart item images */
final class CartImageLoadCallback implements ImageLoadCallback {
	final MicroMallLayout1CarListAdapter host;

	CartImageLoadCallback(MicroMallLayout1CarListAdapter host) { this.host = host; }

	@Override
	public void imageLoaded(Object imageBitmap, String url) {
		if (imageBitmap != null) {
			Bitmap rounded = AppsUtils.getRoundedCornerBitmap((Bitmap) imageBitmap);
			// Null bitmaps and null rounding results are skipped and leave no cache entry.
			if (rounded != null) host.bitmapCache.put(url, rounded);
		}
	}
}
