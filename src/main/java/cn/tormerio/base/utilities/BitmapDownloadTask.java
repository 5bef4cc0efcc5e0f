/*
 * Downloads a bitmap for one URL on whatever thread runs this task, caches it in the loader's
 * memory cache under the key, then posts it to the handler as a message with what set to 0.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapDownloadTask implements Runnable {
	final String url;
	final String key;
	final ImageLoader loader;
	final Handler handler;

	BitmapDownloadTask(ImageLoader loader, String url, String key, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// load bitmap from url and save to inner mem cache by key
			Bitmap bitmap = ImageLoader.loadBitmapFromUrl(url);
			loader.memoryCache.put(this.key, bitmap);
			Message message = handler.obtainMessage(0, bitmap);
			handler.sendMessage(message);
		} catch (OutOfMemoryError e) {
			// On an out-of-memory error nothing is cached or sent.
			e.printStackTrace();
		}
	}
}
