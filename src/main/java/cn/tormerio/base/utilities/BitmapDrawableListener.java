/*
 * Sets a loaded Bitmap, wrapped in a BitmapDrawable, as the view's background, or clears the
 * background on a null result, but only while the view's tag still equals the URL captured at
 * construction.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class BitmapDrawableListener implements ImageLoadCallback {

	final ImageLoader loader;
	final ImageView view;
	final String url;

	BitmapDrawableListener(ImageLoader loader, ImageView view, String url) {
		super();
		this.loader = loader;
		this.view = view;
		this.url = url;
	}

	@Override
	public final void imageLoaded(Object object, String url) {
		if (object != null) {
			Bitmap bitmap = (Bitmap) object;
			// "" + view.getTag() turns a null tag into the string "null", so an untagged view only
			// matches that literal URL.
			if (loader.matchUrl("" + view.getTag(), this.url)) {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		} else {
			if (loader.matchUrl("" + view.getTag(), this.url)) {
				view.setBackgroundDrawable(null);
			}
		}
	}
}
