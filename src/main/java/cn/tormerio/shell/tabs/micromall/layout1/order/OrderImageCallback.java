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
	public final void imageLoaded(Object rel, String url) {
		if (rel != null) {
			// 裁剪出圆角的bitmap
			Bitmap headIcon = AppsUtils.getRoundedCornerBitmap((Bitmap) rel);
			if (headIcon != null) {
				adapter.imageCache.put(url, headIcon);
			}
		}
	}
}
