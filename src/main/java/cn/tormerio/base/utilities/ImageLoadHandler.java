/*
 * Handler created per request by AsyncImageLoader.loadDrawable. It casts message.obj to a Drawable
 * and hands it to the listener with that request's url and size.
 */
package cn.tormerio.base.utilities;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 图片加载完成后通知监听器的Handler。
 */
final class ImageLoadHandler extends Handler {
	final AsyncImageLoader loader;
	final ImageLoadListener listener;
	final String url;
	final String size;
	
	ImageLoadHandler(AsyncImageLoader loader, ImageLoadListener listener, String url, String size) {
		this.loader = loader;
		this.listener = listener;
		this.url = url;
		this.size = size;
	}
	
	@Override
	public final void handleMessage(Message message) {
		listener.imageLoaded((Drawable) message.obj, url, size);
	}
}
