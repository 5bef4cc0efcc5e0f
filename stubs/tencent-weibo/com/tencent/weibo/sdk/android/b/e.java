/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.b;

/**
 * 接口调用的结果
 */
public class e {
	private final boolean success;
	private final boolean expires;

	public e(boolean success, boolean expires) {
		this.success = success;
		this.expires = expires;
	}

	public boolean isSuccess() {
		return success;
	}

	/** 令牌已过期 */
	public boolean isExpires() {
		return expires;
	}
}
