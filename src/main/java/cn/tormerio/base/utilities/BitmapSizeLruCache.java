/*
 * An LRU cache that counts entries in bytes, weighing each bitmap against a 10 MiB total.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片缓存区，在本应用中设为10*1024*1024byte
 * */
final class BitmapSizeLruCache extends LruCache {
	final BitmapCache owner;

	BitmapSizeLruCache(BitmapCache cache) {
		super(10485760); // 10*1024*1024
		owner = cache;
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// Row stride times height is the pixel buffer size; the cast requires every stored value
		// to be a Bitmap.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
