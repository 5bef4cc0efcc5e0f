/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

/**
 * 工具：授权数据存在 SharedPreferences 里；配置为空
 */
public class j {
	private static final String PREFS = "tencent_weibo_sdk";

	public static void saveSharePersistent(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** 没有保存过时为空串 */
	public static String getSharePersistent(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void clearSharePersistent(Context context) {
		prefs(context).edit().clear().commit();
	}

	/** SDK 的配置（APP_KEY 等）：这里没有配置文件，为空 */
	public static Properties getConfig() {
		return new Properties();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
