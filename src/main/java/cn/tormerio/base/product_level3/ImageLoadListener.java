/*
 * Image-load callback held by the group detail fragment. imageLoaded is empty, so a finished load
 * changes nothing here, and the fragment reference is stored but never read.
 */
package cn.tormerio.base.product_level3;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 团购详情的第一张图下载完成：图片已存到本地，分享时再取，这里不用处理
 */
final class ImageLoadListener implements ImageLoadCallback {
	final Product_Level3Layout1GroupDetailFragment fragment;

	ImageLoadListener(Product_Level3Layout1GroupDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object result, String url) {
	}
}
