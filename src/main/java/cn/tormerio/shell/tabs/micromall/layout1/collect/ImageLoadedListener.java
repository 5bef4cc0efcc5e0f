/*
 * Image-load callback that rounds the corners of each loaded bitmap and stores the result in the
 * adapter's bitmapCache under its URL. Null data, or a null rounded result, leaves the cache
 * unchanged.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageLoadedListener implements ImageLoadCallback {
	final CollectAdapter adapter;

	ImageLoadedListener(CollectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Object data, String url) {
		if (data != null) {
			Bitmap bitmap = (Bitmap) data;
			Bitmap newBitmap = AppsUtils.getRoundedCornerBitmap(bitmap);
			if (newBitmap != null)
				adapter.bitmapCache.put(url, newBitmap);
		}
	}
}
