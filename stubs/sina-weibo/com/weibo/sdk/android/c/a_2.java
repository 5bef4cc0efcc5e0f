/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 把访问令牌保存在 SharedPreferences 里
 */
public class a_2 {
	private static final String PREFS = "com_weibo_sdk_android";

	public static void keepAccessToken(Context context, com.weibo.sdk.android.a_2 token) {
		prefs(context).edit().putString("token", token.getToken())
				.putLong("expiresTime", token.getExpiresTime())
				.putString("uid", token.getUid()).commit();
	}

	/** 读出保存的令牌；没有保存过时令牌为空（无效） */
	public static com.weibo.sdk.android.a_2 readAccessToken(Context context) {
		SharedPreferences prefs = prefs(context);
		long seconds = (prefs.getLong("expiresTime", 0L) - System.currentTimeMillis()) / 1000L;
		return new com.weibo.sdk.android.a_2(prefs.getString("token", ""), String.valueOf(seconds),
				prefs.getString("uid", ""));
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
