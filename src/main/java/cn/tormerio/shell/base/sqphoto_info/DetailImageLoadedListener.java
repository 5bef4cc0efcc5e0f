/*
 * Image-load callback with an empty body. The download is what matters, so completion does no work
 * and the fragment reference is only held.
 */
package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 预先下载分享图片（分享时从本地取）：下载完不用做什么
 */
final class DetailImageLoadedListener implements ImageLoadCallback {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	DetailImageLoadedListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void imageLoaded(Object result, String url) {
	}
}
