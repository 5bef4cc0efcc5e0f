/*
 * Image-load callback that keeps the detail fragment it was made for; httpRequestDidFinish passes
 * it to loadBitmap for a freshly downloaded picture.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class DetailPictureListener implements ImageLoadCallback {
	final Photo_Info_Tab_Level1Layout4DetailFragment fragment;
	
	DetailPictureListener(Photo_Info_Tab_Level1Layout4DetailFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public final void imageLoaded(Object obj, String s) {

	}
}
