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
final class ResourceFallbackImageCallback implements ImageLoadCallback {
	final ImageLoader loader;
	final ImageView imageView;
	final int key;
	final Context context;
	final int fallbackResId;
	final ImageLoadCallback callback;
	
	ResourceFallbackImageCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView,
			int key, Context context, int resId) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.key = key;
		this.context = context;
		this.fallbackResId = resId;
	}

	/**
	 * The int key is compared as decimal text, so key 42 matches only a tag whose string form is
	 * "42". Every step re-reads the tag and skips the view if it now belongs to another key.
	 */
	@Override
	public final void imageLoaded(Object object, String tag) {
		// execute custom callback prior to background setting.
		if (callback != null
				&& loader.matchKey(String.valueOf(imageView.getTag()), String.valueOf(key))) {
			// Also runs on failure, with a null object.
			callback.imageLoaded(object, tag);
		}
		if (object != null) {
			if (loader.matchKey(String.valueOf(imageView.getTag()), String.valueOf(key))) {
				// object must be a Drawable here.
				imageView.setBackgroundDrawable((Drawable) object);
			}
		} else {
			if (loader.matchKey(String.valueOf(imageView.getTag()), String.valueOf(key))) {
				imageView.setBackgroundDrawable(context.getResources().getDrawable(fallbackResId));
			}
		}
	}
}
