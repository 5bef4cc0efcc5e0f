/*
 * Turns the result of a Sina image upload, started by SinaWeiboEngine.share(content, Bitmap), into
 * a message on the engine's handler. Completion sends what 1, and an API error or IOException
 * sends -1. SinaEngineHandler maps these values to uShareSuccess or uShareFail.
 */
package cn.tormerio.shell.base.share;

import android.os.Message;

import java.io.IOException;

final class SinaBitmapUploadListener implements com.weibo.sdk.android.net.g {
	final SinaWeiboEngine engine;

	SinaBitmapUploadListener(SinaWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void onComplete(String string) {
		Message msg = new Message();
		msg.what = 1;
		this.engine.handler.sendMessage(msg);

	}

	@Override
	public final void onError(com.weibo.sdk.android.i e) {
		Message msg = new Message();
		msg.what = -1;
		this.engine.handler.sendMessage(msg);
		e.printStackTrace();
	}

	@Override
	public final void onIOException(IOException e) {
		Message msg = new Message();
		msg.what = -1;
		this.engine.handler.sendMessage(msg);
		e.printStackTrace();
	}
}
