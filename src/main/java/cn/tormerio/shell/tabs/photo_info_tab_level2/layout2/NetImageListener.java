/*
 * Image-load callback that the detail fragment passes when it shows a server reply and loads the
 * share picture; imageLoaded does nothing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class NetImageListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level2Layout2DetailFragment fragment;

	NetImageListener(Photo_Info_Tab_Level2Layout2DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object paramObject, String paramString) {
	}

}
