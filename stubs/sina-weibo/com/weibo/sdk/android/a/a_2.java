/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.net.g;

import java.io.IOException;

/**
 * 发微博的接口。这里没有微博服务器：每个请求都以 IOException 回调
 */
public class a_2 {
	private final com.weibo.sdk.android.a_2 token;

	public a_2(com.weibo.sdk.android.a_2 token) {
		this.token = token;
	}

	/** 发一条文字微博 */
	public void update(String content, String lat, String lon, g listener) {
		listener.onIOException(new IOException("no Sina Weibo server here"));
	}

	/** 发一条带图片的微博 */
	public void upload(String content, String file, String lat, String lon, g listener) {
		listener.onIOException(new IOException("no Sina Weibo server here"));
	}
}
