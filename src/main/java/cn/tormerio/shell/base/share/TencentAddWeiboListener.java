/*
 * Handles the text-only Tencent post the same way. The result is cast to the SDK response type: an
 * expired or unsuccessful response sends -1 and a successful one sends 1. A null result posts no
 * message at all.
 */
package cn.tormerio.shell.base.share;

import android.os.Message;

final class TencentAddWeiboListener implements com.tencent.weibo.sdk.android.c.a_2 {
	final TencentWeiboEngine engine;

	TencentAddWeiboListener(TencentWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void onResult(Object result) {
		if (result != null) {
			com.tencent.weibo.sdk.android.b.e response = (com.tencent.weibo.sdk.android.b.e) result;
			if (response.isExpires()) {
				Message msg = new Message();
				msg.what = -1;
				this.engine.handler.sendMessage(msg);
			} else {
				if (response.isSuccess()) {
					Message msg = new Message();
					msg.what = 1;
					this.engine.handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = -1;
					this.engine.handler.sendMessage(msg);
				}
			}
		}
	}
}
