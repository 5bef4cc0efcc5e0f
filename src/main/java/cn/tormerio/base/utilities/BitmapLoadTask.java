/*
 * Runnable that fetches a bitmap on whatever thread runs it and posts the result to a Handler as a
 * message with what 0 and the bitmap as obj. It tries the local store first and falls back to the
 * network. A network result is saved locally only when saveLocal is set.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapLoadTask implements Runnable {
	final Handler handler;
	final ImageLoader loader;
	final String url;
	final Context context;
	final boolean saveLocal;

	BitmapLoadTask(ImageLoader loader, Context context, String url, boolean saveLocal,
			Handler handler) {
		this.loader = loader;
		this.context = context;
		this.url = url;
		this.saveLocal = saveLocal;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// 优先从本地加载
			Bitmap image = ImageLoader.getImageFromLocal(context, url);
			// 本地没有则从网络加载，按需保存
			if (image != null) {
				LogUtils.e("fromLocal", image + "");
			} else {
				image = ImageLoader.loadBitmapFromUrl(url);
				LogUtils.e("toLocal", image + "");
				if (saveLocal)
					ImageLoader.saveImageToLocal(context, image, url);
			}
			// A null image is still sent, and the receiving callbacks treat null as a failed load.
			Message message = handler.obtainMessage(0, image);
			handler.sendMessage(message);
		} catch (OutOfMemoryError error) {

			// After an OutOfMemoryError no message is sent, so the handler's callback is not
			// invoked for this URL.
			error.printStackTrace();
		}
	}
}
