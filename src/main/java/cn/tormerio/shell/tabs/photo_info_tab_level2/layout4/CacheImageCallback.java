/*
 * Image-load callback that the detail fragment hands to the image loader for the share picture
 * read from cache; it keeps a reference to that fragment.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class CacheImageCallback implements ImageLoadCallback {

	final Photo_Info_Tab_Level2Layout4DetailFragment fragment;

	CacheImageCallback(Photo_Info_Tab_Level2Layout4DetailFragment fragments) {

		fragment = fragments;
	}

	@Override
	public final void imageLoaded(Object source, String picId) {

	}
}
