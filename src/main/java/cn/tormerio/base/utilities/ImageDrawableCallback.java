/*
 * Shows a loaded Bitmap as the ImageView's content through setImageDrawable, not as its
 * background. Before that, the result is passed to an optional inner callback. When the result is
 * null and the tag still matches, the background is set to null. All actions depend on
 * loader.matchKey with the view's tag and position as strings.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ImageDrawableCallback implements ImageLoadCallback {

	final ImageLoadCallback callback;
	final ImageLoader loader;
	final ImageView imageView;
	final int position;

	ImageDrawableCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView,
			int position) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.position = position;
	}

	@Override
	public final void imageLoaded(Object result, String key) {

		if (callback != null
				&& loader.matchKey(imageView.getTag() + "", position + "")) {
			callback.imageLoaded(result, key);
		}
		// If the result is non-null but the tag no longer matches, control reaches the else
		// branch, where the second match check keeps the view untouched.
		if (result != null
				&& loader
						.matchKey(imageView.getTag() + "", position + "")) {

			imageView.setImageDrawable(new BitmapDrawable((Bitmap) result));
		} else {

			if (loader
							.matchKey(imageView.getTag() + "",position + ""))
				imageView.setBackgroundDrawable(null);
		}
	
	}
}
