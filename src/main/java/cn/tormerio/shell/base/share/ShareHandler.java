/*
 * Handler that turns messages for the WeChat engine into calls on that engine's static listener.
 */
package cn.tormerio.shell.base.share;

import android.os.Handler;
import android.os.Message;

final class ShareHandler extends Handler {
	final WeChatShareEngine engine;

	ShareHandler(WeChatShareEngine weChatShareEngine) {
		engine = weChatShareEngine;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A what of 1 means success; any other value is reported as failure, and a null listener
		// silently drops either.
		if (msg.what == 1) {
			if (WeChatShareEngine.listener != null)
				WeChatShareEngine.listener.uShareSuccess();
		} else {
			if (WeChatShareEngine.listener != null)
				WeChatShareEngine.listener.uShareFail();
		}
	}
}
