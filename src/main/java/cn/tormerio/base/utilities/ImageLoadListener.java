/*
 * Receives a Drawable loaded in the background, together with its URL and size.
 */
package cn.tormerio.base.utilities;

import android.graphics.drawable.Drawable;

/**
 * 图片加载的监听接口类。
 */
public interface ImageLoadListener {
	
	void imageLoaded(Drawable drawable, String imageUrl, String size);
	
}
