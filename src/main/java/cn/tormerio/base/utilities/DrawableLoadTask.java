/*
 * Runnable that downloads a Drawable from url, stores it in loader.memoryCache under key, and
 * posts it to the handler as a message with what 0. An OutOfMemoryError is printed and nothing is
 * posted.
 */
package cn.tormerio.base.utilities;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableLoadTask implements Runnable {
	final Handler handler;
	final ImageLoader loader;
	final String url;
	final String key;

	DrawableLoadTask(ImageLoader loader, String url, String key, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			Drawable image = ImageLoader.loadDrawableFromUrl(url);
			// The put happens before posting, so the drawable is already cached by the time the
			// handler runs.
			loader.memoryCache.put(key, image);
			Message message = handler.obtainMessage(0, image);
			handler.sendMessage(message);
		} catch (OutOfMemoryError error) {

			error.printStackTrace();
		}
	}
}
