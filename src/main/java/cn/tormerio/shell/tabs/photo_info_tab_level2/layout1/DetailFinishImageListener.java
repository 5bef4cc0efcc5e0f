/*
 * Image-load callback used when the detail fragment shows freshly fetched data; imageLoaded
 * ignores both arguments and the stored fragment is never read.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class DetailFinishImageListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level2Layout1DetailFragment fragment;

	DetailFinishImageListener(Photo_Info_Tab_Level2Layout1DetailFragment photoInfoTabLevel2Layout1DetailFragment) {
		fragment = photoInfoTabLevel2Layout1DetailFragment;
	}

	@Override
	public final void imageLoaded(Object o, String s) {
	}

}
