/*
 * Sets a non-null loaded Drawable as the view's background without checking the view's tag; a null
 * result leaves the background unchanged.
 */
package cn.tormerio.base.utilities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class DrawableSetListener implements ImageLoadCallback {

	final ImageLoader loader;
	final ImageView view;

	DrawableSetListener(ImageLoader loader, ImageView view) {
		super();
		this.loader = loader;
		this.view = view;
	}

	@Override
	public final void imageLoaded(Object object, String url) {
		if (object != null) {
			Drawable drawable = (Drawable) object;
			view.setBackgroundDrawable(drawable);
		}
	}
}
