/*
 * Handler for the splash activity that calls AppsSplashActivity.jumpToMain on message code 1 and
 * ignores every other code.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.os.Handler;
import android.os.Message;

final class SplashJumpHandler extends Handler {
	final AppsSplashActivity activity;

	SplashJumpHandler(AppsSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			AppsSplashActivity.jumpToMain(activity);

			break;
		}
	}
}
