/*
 * Image-load callback that keeps the adapter it was made for; getView passes one to
 * synLimitedSizeImage for each cell thumbnail.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class PhotoCellImageListener implements ImageLoadCallback {
	final PhotoInfoAdapter adapter;
	
	PhotoCellImageListener(PhotoInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Object obj, String s) {

	}
}
