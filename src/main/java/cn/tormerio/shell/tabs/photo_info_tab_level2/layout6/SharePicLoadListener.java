/*
 * Image-load callback for the detail fragment's share picture; it keeps a reference to the
 * fragment, and imageLoaded takes no action on the result.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class SharePicLoadListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level2Layout6DetailFragment fragment;

	SharePicLoadListener(
			Photo_Info_Tab_Level2Layout6DetailFragment myShowInfoDetailFragment) {
		fragment = myShowInfoDetailFragment;
	}

	@Override
	public final void imageLoaded(Object bitmap, String imageUrl) {

	}
}
