/*
 * Receives an image loaded for the coupon list and rounds its corners through AppsUtils. The
 * result is stored in the adapter's bitmapCache under the string the loader passes back.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadCallback;
import cn.tormerio.base.utilities.AppsUtils;

final class AdapterImageCallback implements ImageLoadCallback {
	final SimpleCouponAdapter adapter;

	AdapterImageCallback(SimpleCouponAdapter simpleCouponAdapter) {
		adapter = simpleCouponAdapter;
	}

	@Override
	public final void imageLoaded(Object object, String string) {
		// A null object means nothing was loaded, so nothing is cached.
		if (object != null) {
			Bitmap bitmap = AppsUtils.getRoundedCornerBitmap((Bitmap) object);
			if (bitmap != null) {
				adapter.bitmapCache.put(string, bitmap);
			}
		}
	}
}
