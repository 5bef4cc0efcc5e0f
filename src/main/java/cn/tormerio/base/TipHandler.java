/*
 * Handler that calls the activity's testTip for every message, whatever the message holds.
 */
package cn.tormerio.base;

import android.os.Handler;
import android.os.Message;

/**
 * 消息传递Handler
 *
 */

final class TipHandler extends Handler {
	final AppsFragmentActivity activity;

	TipHandler(AppsFragmentActivity globalActivity) {
		this.activity = globalActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The message contents are ignored.
		activity.testTip();
	}
}
