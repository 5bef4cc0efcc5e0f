/*
 * Image-load callback that the detail fragment passes when it loads the share picture from cached
 * page data; it keeps the fragment, and its imageLoaded body is empty.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class CacheImageLoadListener implements ImageLoadCallback{

	final Photo_Info_Tab_Level2Layout5DetailFragment fragment;

	CacheImageLoadListener(Photo_Info_Tab_Level2Layout5DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String imageUrl) {
	}

}
