/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * 授权结果回调
 */
public interface d_2 {
	void onComplete(Bundle values);

	void onCancel();

	void onError(h error);

	void onWeiboException(i exception);
}
