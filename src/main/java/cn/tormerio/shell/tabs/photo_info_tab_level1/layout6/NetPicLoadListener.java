/*
 * Callback for the share-picture load begun after a good server response; it holds the detail
 * fragment and its body acts on nothing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class NetPicLoadListener implements ImageLoadCallback{
	
	final Photo_Info_Tab_Level1Layout6DetailFragment fragment;
	NetPicLoadListener(Photo_Info_Tab_Level1Layout6DetailFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public final void imageLoaded(Object imageResource, String imageUrl) {
	}
}
