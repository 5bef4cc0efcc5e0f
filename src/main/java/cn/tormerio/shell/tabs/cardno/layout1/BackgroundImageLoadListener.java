/*
 * Receives the result of the card background image load, rounds its corners and caches the bitmap
 * in the owning fragment's bitmapCache so later renders can reuse it.
 */
package cn.tormerio.shell.tabs.cardno.layout1;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadCallback;

final class BackgroundImageLoadListener implements ImageLoadCallback {
	final CardNoLayout1Fragment fragment;

	BackgroundImageLoadListener(CardNoLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object bitmap, String imageUrl) {

		if (bitmap != null) {
			Bitmap bitmap2 = AppsUtils.getRoundedCornerBitmap((Bitmap) bitmap);
			if (bitmap2 != null) {
				// Keyed by the fragment's current backgroundUrl, which is the key updateViews
				// looks up.
				fragment.bitmapCache.put(fragment.backgroundUrl, bitmap2);
			}
		}
	}

}
