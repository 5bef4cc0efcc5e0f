/*
 * Receives the load callback for the share picture that is requested after a server reply is
 * parsed. It keeps its fragment, but its callback takes no action.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class DetailImageLoadListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level1Layout2DetailFragment fragment;
	
	DetailImageLoadListener(Photo_Info_Tab_Level1Layout2DetailFragment fragment) {
		this.fragment = fragment;
	}
		
	@Override
	public final void imageLoaded(Object bgObj, String url) {
	}
}
