/*
 * Handles keyed loads the same way: a non-null Drawable, or the default resource on null, is
 * applied only while the view's tag equals the stored URL, not the cache key.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class TaggedKeyImageViewListener implements ImageLoadCallback {

	final ImageLoader loader;
	final ImageView view;
	final String url;
	final int defaultResId;
	final Context context;

	TaggedKeyImageViewListener(ImageLoader loader, ImageView view, String url, Context context, int defaultResId) {
		super();
		this.loader = loader;
		this.view = view;
		this.url = url;
		this.context = context;
		this.defaultResId = defaultResId;
	}

	@Override
	public final void imageLoaded(Object object, String urlPath) {
		if (object != null) {
			Drawable drawable = (Drawable) object;
			// If the view is tagged with the key instead of the URL, neither branch does anything.
			if (loader.matchUrl("" + view.getTag(), this.url)) {
				view.setBackgroundDrawable(drawable);
			}
		} else {
			if (loader.matchUrl("" + view.getTag(), this.url)) {
				view.setBackgroundDrawable(context.getResources().getDrawable(defaultResId));
			}
		}
	}
}
