/*
 * Delivers Sina share results on the thread that first created the engine. Message 1 calls
 * uShareSuccess and any other value calls uShareFail; nothing runs when no listener is set.
 */
package cn.tormerio.shell.base.share;

import android.os.Handler;
import android.os.Message;

final class SinaEngineHandler extends Handler {
	final SinaWeiboEngine engine;

	SinaEngineHandler(SinaWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (SinaWeiboEngine.listener != null) {
				SinaWeiboEngine.listener.uShareSuccess();
			}
		} else {
			if (SinaWeiboEngine.listener != null) {
				SinaWeiboEngine.listener.uShareFail();
			}
		}
	}
}
