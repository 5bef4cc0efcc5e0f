/*
 * Sets a loaded Bitmap as the ImageView background, or the drawable resource resId when the result
 * is null. Before that, the result is passed to an optional inner callback. Every action checks
 * loader.matchKey with the view's current tag and the stored position as strings, so a view that
 * does not match keeps its background.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ResourceFallbackCallback implements ImageLoadCallback {
	
	final ImageLoadCallback callback;
	final ImageView imageView;
	final int position;
	final Context context;
	final int resId;
	final ImageLoader loader;

	ResourceFallbackCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView, int position, Context context, int resId) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.position = position;
		this.context = context;
		this.resId = resId;
	}

	@Override
	public final void imageLoaded(Object result, String key) {
		if (callback != null && loader.matchKey(imageView.getTag() + "", position + "")) {
			callback.imageLoaded(result, key);
		}
		
		// A failed load shows the resId drawable rather than an empty background. resId must name
		// a drawable, or getDrawable throws.
		if (result == null) {
			// Default drawable
			if (loader.matchKey(imageView.getTag() + "", position + ""))
				imageView.setBackgroundDrawable(context.getResources().getDrawable(resId));
		} else {
			if (loader.matchKey(imageView.getTag() + "", position + ""))
				imageView.setBackgroundDrawable(new BitmapDrawable((Bitmap) result));
		}
	}
}
