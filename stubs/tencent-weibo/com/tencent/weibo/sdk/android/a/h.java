/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.weibo.sdk.android.b.e;

/**
 * 发微博的接口。这里没有微博服务器：每个请求都回调失败的结果
 */
public class h {
	private final com.tencent.weibo.sdk.android.b.a_2 account;

	public h(com.tencent.weibo.sdk.android.b.a_2 account) {
		this.account = account;
	}

	/** 发一条文字微博 */
	public void addWeibo(Context context, String content, String format, double longitude, double latitude,
			int syncflag, int compatibleflag, com.tencent.weibo.sdk.android.c.a_2 callback, Class<?> cls,
			int requestType) {
		callback.onResult(new e(false, false));
	}

	/** 发一条带图片的微博 */
	public void addPic(Context context, String content, String format, double longitude, double latitude,
			Bitmap pic, int syncflag, int compatibleflag, com.tencent.weibo.sdk.android.c.a_2 callback,
			Class<?> cls, int requestType) {
		callback.onResult(new e(false, false));
	}
}
