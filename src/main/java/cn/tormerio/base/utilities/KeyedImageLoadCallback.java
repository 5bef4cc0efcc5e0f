package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageLoadCallback that sets imageView's background to the loaded image,
 * or to the resource image when loading failed, as long as the view's tag
 * matches the given key.
 * 
 */
final class KeyedImageLoadCallback implements ImageLoadCallback {
	final ImageLoader loader;
	final ImageView imageView;
	final String key;
	final Context context;
	final int fallbackResId;
	final ImageLoadCallback callback;
	
	KeyedImageLoadCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView,
			String key, Context context, int resId) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.key = key;
		this.context = context;
		this.fallbackResId = resId;
	}

	/**
	 * Each step re-reads the view's tag, so a view re-tagged for another key during the load is
	 * left alone. A null tag compares as the text "null".
	 */
	@Override
	public final void imageLoaded(Object object, String tag) {
		// execute custom callback prior to background setting.
		if (callback != null &&loader.matchKey(String.valueOf(imageView.getTag()), key)) {//如果相同URL
			// Also runs for failed loads, where object is null.
			callback.imageLoaded(object, tag);
		}
		if (object != null) {
			if (loader.matchKey(String.valueOf(imageView.getTag()), key)) {//如果相同URL
				// object must be a Drawable here.
				imageView.setBackgroundDrawable((Drawable) object);
			}
		} else {
			if (loader.matchKey(String.valueOf(imageView.getTag()), key)) {//如果相同URL
			imageView.setBackgroundDrawable(context.getResources().getDrawable(fallbackResId));
			}
		}
	}
}
