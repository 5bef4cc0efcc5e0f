/*
 * Callback handed to the image loader for each list cell's picture; it keeps a reference to the
 * adapter that created it.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

//加载图片回调接口
final class ImageLoadedListener implements ImageLoadCallback {
	
	final SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter;
	
	ImageLoadedListener(SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
	@Override
	public final void imageLoaded(Object tag, String url) {
}}
