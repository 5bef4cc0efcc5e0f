/*
 * Handler that hands a background task's message to a callback on the thread whose Looper was
 * current when the handler was created. It passes message.obj as the result and the URL fixed at
 * construction as the key.
 */
package cn.tormerio.base.utilities;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
	final ImageLoadCallback callback;
	final ImageLoader loader;
	final String url;

	CallbackHandler(ImageLoader loader, ImageLoadCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message message) {
		callback.imageLoaded(message.obj, url);
	}
}
