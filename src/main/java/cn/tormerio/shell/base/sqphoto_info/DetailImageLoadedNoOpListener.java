/*
 * Empty image-load callback kept separate from DetailImageLoadedListener. Completion triggers no
 * work, and the stored fragment is never touched.
 */
package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 读缓存时预先下载分享图片：下载完不用做什么
 */
final class DetailImageLoadedNoOpListener implements ImageLoadCallback {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	DetailImageLoadedNoOpListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void imageLoaded(Object result, String url) {
	}
}
