/*
 * Image-load callback for the share picture, started when the detail screen restores a cached
 * reply; it keeps the fragment reference and takes no action when the load completes.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

/**
 * 
 * @description 通知加载成功
 *
 */
final class DetailCacheImageListener implements ImageLoadCallback{

	final Photo_Info_Tab_Level1Layout1DetailFragment detailFragment;
	
	DetailCacheImageListener(Photo_Info_Tab_Level1Layout1DetailFragment photo_Info_Tab_Level1Layout1DetailFragment) {
		detailFragment = photo_Info_Tab_Level1Layout1DetailFragment;
	}

	@Override
	public final void imageLoaded(Object dataTag, String imageUrl) {
		// 什么也不用做 分享图片只是显示之前取下来 
	}

}
