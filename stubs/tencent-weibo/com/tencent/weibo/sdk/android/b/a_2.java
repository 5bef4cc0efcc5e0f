/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.b;

/**
 * 账号：访问令牌
 */
public class a_2 {
	private final String accessToken;

	public a_2(String accessToken) {
		this.accessToken = accessToken;
	}
}
