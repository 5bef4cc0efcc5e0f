/*
 * Receives a loaded image for MicroMallLayout1OrderAdapter, rounds its corners with AppsUtils and
 * stores the result in the adapter's imageCache under the URL. A null result or a null rounded
 * bitmap stores nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 获取订单列表图片
 */
final class OrderImageCallback implements ImageLoadCallback {
	final MicroMallLayout1OrderAdapter adapter;

	OrderImageCallback(MicroMallLayout1OrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Object result, String url) {
		if (result != null) {
			// 裁剪出圆角的bitmap
			Bitmap rounded = AppsUtils.getRoundedCornerBitmap((Bitmap) result);
			if (rounded != null) {
				adapter.imageCache.put(url, rounded);
			}
		}
	}
}
