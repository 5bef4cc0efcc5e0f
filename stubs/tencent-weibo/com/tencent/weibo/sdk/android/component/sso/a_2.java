/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 授权入口。这里没有腾讯的登录服务：授权总被拒绝，在主线程上回调 onAuthFail
 */
public class a_2 {
	/** 授权失败的错误号 */
	private static final int AUTH_REFUSED = -1;

	private static long appId;
	private static String appSecret;
	private static b_2 listener;

	public static void register(Context context, long appId, String appSecret, b_2 listener) {
		a_2.appId = appId;
		a_2.appSecret = appSecret;
		a_2.listener = listener;
	}

	public static void auth(Context context, String name) {
		new Handler(Looper.getMainLooper()).post(new RefuseTask(listener));
	}

	/** 拒绝授权 */
	private static final class RefuseTask implements Runnable {
		final b_2 listener;

		RefuseTask(b_2 listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			if (listener != null) {
				listener.onAuthFail(AUTH_REFUSED, "no Tencent Weibo sign-in service here: authorization refused");
			}
		}
	}
}
