/*
 * Receives the load callback for the share picture that is requested after detail data is restored
 * from the cache. It keeps its fragment, but its callback takes no action.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class CacheImageLoadListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level1Layout3DetailFragment fragment;
	
	CacheImageLoadListener(Photo_Info_Tab_Level1Layout3DetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void imageLoaded(Object bgObj, String url) {
	}
}
