/*
 * Image-load callback that turns a loaded bitmap into a rounded-corner copy and stores it in the
 * fragment's bitmapCache, keyed by the image URL.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 一行中第一个商品的图片加载完成，缓存圆角图片
 */
final class MicroMallLayout1FirstImageCallback implements ImageLoadCallback {
	final MicroMallLayout1Adapter adapter;

	MicroMallLayout1FirstImageCallback(MicroMallLayout1Adapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Object result, String url) {
		// A null result, or a null from the rounding step, caches nothing for that URL.
		if (result != null) {
			Bitmap bitmap = AppsUtils.getRoundedCornerBitmap((Bitmap) result);
			if (bitmap != null) {
				adapter.fragment.bitmapCache.put(url, bitmap);
			}
		}
	}
}
