/*
 * Delivers Tencent share results on the thread that first created the engine: message 1 calls
 * uShareSuccess, anything else calls uShareFail, and nothing runs when the static listener is
 * null.
 */
package cn.tormerio.shell.base.share;

import android.os.Handler;
import android.os.Message;

final class TencentEngineHandler extends Handler {
	final TencentWeiboEngine engine;

	TencentEngineHandler(TencentWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (TencentWeiboEngine.listener != null) {
				TencentWeiboEngine.listener.uShareSuccess();
			}
		} else {
			if (TencentWeiboEngine.listener != null) {
				TencentWeiboEngine.listener.uShareFail();
			}
		}
	}
}
