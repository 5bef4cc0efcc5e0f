/*
 * Image-load callback for list rows that holds the adapter which created it; its callback body
 * acts on nothing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class AdapterPicLoadListener implements ImageLoadCallback{
	final PhotoInfoListAdapter adapter;
	AdapterPicLoadListener(PhotoInfoListAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public final void imageLoaded(Object imageResource, String imageUrl) {
	}
}
