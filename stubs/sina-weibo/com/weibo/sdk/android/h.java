/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android;

/**
 * 授权对话框的错误
 */
public class h extends Throwable {
	public h(String message) {
		super(message);
	}
}
