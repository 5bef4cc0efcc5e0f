/*
 * Applies a loaded Drawable as the view's background, or the default resource when the result is
 * null, in both cases only while the view's tag string equals the URL captured at construction.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class TaggedImageViewListener implements ImageLoadCallback {

	final ImageLoader loader;
	final ImageView view;
	final String url;
	final Context context;
	final int defaultResId;

	TaggedImageViewListener(ImageLoader loader, ImageView view, String url, Context context, int defaultResId) {
		super();
		this.loader = loader;
		this.view = view;
		this.url = url;
		this.context = context;
		this.defaultResId = defaultResId;
	}

	@Override
	public final void imageLoaded(Object object, String url) {
		if (object != null) {
			Drawable drawable = (Drawable) object;
			if (loader.matchUrl("" + view.getTag(), this.url)) {
				view.setBackgroundDrawable(drawable);
			}
		} else {
		    // A null tag becomes "null" through string concatenation and so never matches an
		    // ordinary URL.
		    if (loader.matchUrl("" + view.getTag(), this.url)) {
			    view.setBackgroundDrawable(context.getResources().getDrawable(defaultResId));
		    }
		}
	}
}
