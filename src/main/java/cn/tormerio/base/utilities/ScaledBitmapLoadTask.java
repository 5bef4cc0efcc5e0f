/*
 * Runnable that first rewrites the URL with loader.dealImageURL(url, width, height), then uses
 * that rewritten URL for the local lookup, the download and the optional save. The bitmap, which
 * may be null, is posted to the handler as a message with what 0.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ScaledBitmapLoadTask implements Runnable {

	final Handler handler;
	final ImageLoader loader;
	final String url;
	final int width;
	final int height;
	final Context context;
	final boolean saveLocal;

	ScaledBitmapLoadTask(ImageLoader loader, String url, int width, int height, Context context, boolean saveLocal, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.width = width;
		this.height = height;
		this.context = context;
		this.saveLocal = saveLocal;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// The lookup and the save both receive newURL rather than url, so each requested size
			// is handled under its own address.
			String newURL = loader.dealImageURL(url, width, height);
			// 优先从本地加载
			Bitmap image = ImageLoader.getImageFromLocal(context, newURL);
			// 本地没有则从网络加载，按需保存
			if (image != null) {
				LogUtils.e("fromLocal", image + "");
			} else {
				image = ImageLoader.loadBitmapFromUrl(newURL);
				LogUtils.e("toLocal", image + "");
				if (saveLocal)
					ImageLoader.saveImageToLocal(context, image, newURL);
			}
			Message message = handler.obtainMessage(0, image);
			handler.sendMessage(message);
		} catch (OutOfMemoryError error) {

			// On an OutOfMemoryError nothing is posted, so no callback runs for this request.
			error.printStackTrace();
		}
	}
}
