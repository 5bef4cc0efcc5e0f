/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.component.sso;

/**
 * 授权结果回调
 */
public interface b_2 {
	void onAuthFail(int result, String err);

	void onAuthPassed(String name, c_2 token);

	void onWeiBoNotInstalled();

	void onWeiboVersionMisMatch();
}
