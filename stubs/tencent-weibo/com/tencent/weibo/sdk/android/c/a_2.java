/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.c;

/**
 * 接口请求的回调
 */
public interface a_2 {
	void onResult(Object result);
}
