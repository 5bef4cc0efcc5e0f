/*
 * Runs on its own thread to pass the context, "cache.data", the image URL and "cachedImages" to
 * CacheUtils.appendCachedSize, then logs the URL.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

final class CacheImageSaver extends Thread {
	final Context context;
	final String imageUrl;

	CacheImageSaver(Context context, String imageUrl) {
		this.context = context;
		this.imageUrl = imageUrl;

	}

	@Override
	public final void run() {
		CacheUtils.getInstance().appendCachedSize(context, "cache.data", imageUrl, "cachedImages");
		LogUtils.e("AppsImageLoader.saveImageToLocal()", imageUrl + "");
	}
}
