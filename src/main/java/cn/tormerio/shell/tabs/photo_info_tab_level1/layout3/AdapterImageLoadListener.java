/*
 * Receives the load callback for thumbnails that PhotoInfoImageAdapter requests. It keeps the
 * adapter, but its callback takes no action.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class AdapterImageLoadListener implements ImageLoadCallback {
	final PhotoInfoImageAdapter adapter;
	
	AdapterImageLoadListener(PhotoInfoImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void imageLoaded(Object bgObj, String url) {
	}
}
