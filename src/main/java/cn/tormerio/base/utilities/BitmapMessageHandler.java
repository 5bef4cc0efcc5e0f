/*
 * Hands the Bitmap in msg.obj to the callback, together with the URL stored at construction, on
 * the thread whose Looper was current when this Handler was created.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/*
 * 
 * 处理位图
 * 
 */
final class BitmapMessageHandler extends Handler {

	final ImageLoader loader;
	final ImageLoadCallback listener;
	final String url;

	BitmapMessageHandler(ImageLoader loader, ImageLoadCallback listener, String url) {
		super();
		this.loader = loader;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bitmap bitmap = (Bitmap) msg.obj;
		listener.imageLoaded(bitmap, this.url);
	}
}
