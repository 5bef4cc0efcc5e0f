/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.i;

import java.io.IOException;

/**
 * 微博接口请求的回调
 */
public interface g {
	void onComplete(String response);

	void onError(i exception);

	void onIOException(IOException exception);
}
