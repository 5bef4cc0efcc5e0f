/*
 * Gives an ImageView a fixed width of 160 pixels and a height that keeps the loaded bitmap's
 * aspect ratio, then sets the bitmap as its background. A null result clears the background
 * instead. Before any of this, the result is passed to an optional inner callback, and each step
 * runs only while loader.matchKey accepts the view's tag and position.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class FixedWidthBitmapCallback implements ImageLoadCallback {

	final ImageLoadCallback callback;
	final ImageLoader loader;
	final ImageView imageView;
	final int position;

	FixedWidthBitmapCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView, int position) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.position = position;
	}

	@Override
	public final void imageLoaded(Object result, String key) {

		if (callback != null && loader.matchKey(imageView.getTag() + "", position + "")) {
			callback.imageLoaded(result, key);
		}
		if (result != null) {
			if (loader.matchKey(imageView.getTag() + "", position + "")) {
				Bitmap bitmap = (Bitmap) result;
				int width = 160;
				// For example, 400x300 gives 160 * 0.75 = 120. The float cast prevents integer
				// division, which would make the ratio 0 for any bitmap wider than tall.
				int height = (int) (width * (bitmap.getHeight() / (float)bitmap.getWidth()));
				// LinearLayout params mean the view is expected to sit inside a LinearLayout.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
				imageView.setLayoutParams(params);
				imageView.setBackgroundDrawable(new BitmapDrawable((Bitmap) result));
			}
		} else {
			if (loader.matchKey(imageView.getTag() + "", position + "")) {
				imageView.setBackgroundDrawable(null);
			}
		}
	}
}
