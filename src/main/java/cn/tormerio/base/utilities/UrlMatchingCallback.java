/*
 * Sets a loaded Drawable as the view's background, or the resource resId when the result is null.
 * This happens only if loader.matchUrl accepts the view's tag and the URL given at construction.
 * No inner callback is involved.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class UrlMatchingCallback implements ImageLoadCallback {

	final ImageView view;
	final int resId;
	final ImageLoader loader;
	final Context context;
	final String url;

	UrlMatchingCallback(ImageLoader loader, ImageView view, String url, Context context, int resId) {
		this.loader = loader;
		this.view = view;
		this.url = url;
		this.context = context;
		this.resId = resId;
	}

	@Override
	public final void imageLoaded(Object result, String url) {
		if (result != null) {
			// The url parameter is ignored. this.url, fixed at construction, is what gets matched.
			if (loader.matchUrl(view.getTag() + "", this.url))
				view.setBackgroundDrawable((Drawable) result);
		} else {
			if (loader.matchUrl(view.getTag() + "", this.url))
				view.setBackgroundDrawable(context.getResources().getDrawable(resId));
		}
	}
}
