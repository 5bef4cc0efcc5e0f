/*
 * Runnable queued by AsyncImageLoader.loadDrawable that loads one image on a pool thread through
 * loadImageFromUrl.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 图片加载的Runnable。
 */
final class ImageLoadTask implements Runnable {
	final AsyncImageLoader loader;
	final Context context;
	final String url;
	final String size;
	final boolean saveToDisk;
	final Handler handler;
	
	ImageLoadTask(AsyncImageLoader loader, Context context, String url, String size, boolean saveToDisk, Handler handler) {
		this.loader = loader;
		this.context = context;
		this.url = url;
		this.size = size;
		this.saveToDisk = saveToDisk;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		Drawable drawable = AsyncImageLoader.loadImageFromUrl(this.context, this.url, this.size, this.saveToDisk);
		// A null result sends no message, so the listener hears only of successful loads.
		if(drawable != null && loader.drawableCache != null) {
			// Caching before posting lets a later loadDrawable for the same url return at once.
			loader.drawableCache.put(url, new SoftReference<Drawable>(drawable));
			// ImageLoadHandler reads only obj, so the what value 0 does not matter.
			Message message = handler.obtainMessage(0, drawable);
			handler.sendMessage(message);
		}
	}
}
