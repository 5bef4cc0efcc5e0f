/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 微博授权入口。这里没有新浪的登录服务：授权总被拒绝，在主线程上回调 onError
 */
public class b_2 {
	private static b_2 instance;
	private String appKey;
	private String redirectUrl;

	public static synchronized b_2 getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new b_2();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public void authorize(Context context, d_2 listener) {
		new Handler(Looper.getMainLooper()).post(new RefuseTask(listener));
	}

	/** 拒绝授权 */
	private static final class RefuseTask implements Runnable {
		final d_2 listener;

		RefuseTask(d_2 listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			listener.onError(new h("no Sina Weibo sign-in service here: authorization refused"));
		}
	}
}
