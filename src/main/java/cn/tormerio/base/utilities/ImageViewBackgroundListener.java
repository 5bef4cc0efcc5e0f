/*
 * Handles loadDrawable results: applies the Drawable only while the view's tag string still equals
 * the captured URL, and on a null result shows the default resource under the same tag check.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/*
 * 根据URL设置ImageView的背景图,如果失败,将会设置为默认图标.
 */
final class ImageViewBackgroundListener implements ImageLoadCallback {

	final ImageLoader loader;
	final ImageView view;
	final String url;
	final Context context;
	final int defaultResId;

	ImageViewBackgroundListener(ImageLoader loader, ImageView view, String url, Context context, int defaultResId) {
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
			// Without this check, a slow download could overwrite a view that has since been
			// rebound to another URL.
			if (loader.matchUrl("" + view.getTag(), this.url)) {
				view.setBackgroundDrawable(context.getResources().getDrawable(defaultResId));
			}
		}
	}
}
