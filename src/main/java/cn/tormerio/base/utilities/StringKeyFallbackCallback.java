/*
 * Sets a loaded Bitmap as the ImageView background, or the drawable resource resId when the result
 * is null. First, the result is passed to an optional inner callback. Unlike the position-based
 * callbacks, every step compares the view's tag string with a String key given at construction.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class StringKeyFallbackCallback implements ImageLoadCallback {
	
	final ImageLoadCallback callback;
	final ImageView imageView;
	final String key;
	final Context context;
	final int resId;
	final ImageLoader loader;

	StringKeyFallbackCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView, String key, Context context, int resId) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.key = key;
		this.context = context;
		this.resId = resId;
	}

	@Override
	public final void imageLoaded(Object result, String url) {
		// The key is passed to matchKey as given. A view with no tag contributes the text "null".
		if (callback != null && loader.matchKey(imageView.getTag() + "", key)) {
			callback.imageLoaded(result, url);
		}
		
		// A null result shows the resId placeholder, and resId must name a drawable or getDrawable
		// throws.
		if (result == null) {
			// Default drawable
			if (loader.matchKey(imageView.getTag() + "", key))
				imageView.setBackgroundDrawable(context.getResources().getDrawable(resId));
		} else {
			if (loader.matchKey(imageView.getTag() + "", key))
				imageView.setBackgroundDrawable(new BitmapDrawable((Bitmap) result));
		}
	}
}
