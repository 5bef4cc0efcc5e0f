/*
 * Callback handed to ImageLoader by the detail image cell. It keeps a reference to that cell, but
 * imageLoaded has an empty body, so finishing a load triggers no further work.
 */
package cn.tormerio.shell.tabs.flexi_form.base.view;

import cn.tormerio.base.utilities.ImageLoadCallback;

////////////////////////////////////////////////////////////////
// 类功能：图片加载回调实现类
////////////////////////////////////////////////////////////////
final class DetailImageLoadCallback implements ImageLoadCallback
{
	
	final AppsFlexiFormDetailTextViewImage textViewImage;
	
	DetailImageLoadCallback(AppsFlexiFormDetailTextViewImage textViewImage)
	{
		this.textViewImage = textViewImage;
	}
	
	//////////////////////////////////////////////////////////////////
	// 图片加载完成后回调
	@Override
	public final void imageLoaded(Object object, String TAG) {
		
	}

}
