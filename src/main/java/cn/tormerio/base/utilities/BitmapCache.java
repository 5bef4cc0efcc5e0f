/*
 * Backs Volley's ImageLoader.ImageCache with an LruCache keyed by URL; getBitmap returns null when
 * the URL isn't cached.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import cn.tormerio.base.utilities.ImageLoader;

/**
 * 图片缓存实现类
 * */
public final class BitmapCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

	private LruCache<String, Bitmap> cache;

	public BitmapCache() {
		// The limit is counted in bytes of bitmap memory, not in entries.
		cache = new BitmapSizeLruCache(this);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

}
