/*
 * Loads remote images into ImageViews, either through Volley in the static imageload helpers or
 * through a fixed pool of five worker threads in the instance methods. loadBitmap and loadDrawable
 * with a key first check memoryCache and return a hit at once. On a miss, and on every call to the
 * context-taking loaders, they submit a task whose result reaches an ImageLoadCallback through a
 * Handler. The synImage family picks a key, usually the URL followed by an index or id, and a
 * callback class that decides how the result lands on the view. The disk cache names files by the
 * URL's last path segment, under the storage root plus the package name.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 图片载入类
 */
public final class ImageLoader {
	protected static ImageLoader instance = null;
	/**
	 * Each ImageLoader owns its own pool, so up to five downloads run at once per instance; this
	 * class never shuts the pool down.
	 */
	private ExecutorService threadPool = Executors.newFixedThreadPool(5);
	private static RequestQueue imageRequestQueue = null;
	/**
	 * Created lazily, together with imageRequestQueue, by getInstanceImageLoader and shared by
	 * every caller of the static imageload methods.
	 */
	private static com.android.volley.toolbox.ImageLoader imageLoader = null;
	/**
	 * Static, so the int constructor changes it for all instances; loadBitmapFromUrl uses it as
	 * inSampleSize, e.g. 2 decodes a 1000x800 image at 500x400.
	 */
	public static int sampleSize = 1;
	private final int targetDensity = 160;
	/**
	 * In-memory cache keyed by image key
	 */
	public HashMap<String, Object> memoryCache = new HashMap<String, Object>();

	public ImageLoader() {
		super();
	}

	public ImageLoader(int sampleSize) {
		super();
		this.sampleSize = sampleSize;
	}

	public static Bitmap getImageFromLocal(Context context, String url) {
		Bitmap bitmap = null;
		File file = new File(LocalImageStore.getInstance().getStoragePath(
				context)
				+ context.getPackageName() + "/cachedImages/"
				+ url.substring(url.lastIndexOf("/") + 1));
		Log.i("gg", "file.getAbsolutePath()" + file.getAbsolutePath());
		Log.i("gg", "file.exists()" + file.exists());
		if (file.exists()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			try {
				InputStream is = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(is, null, opts);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public static com.android.volley.toolbox.ImageLoader getInstanceImageLoader(
			Context context) {
		// Only the first call's context builds the request queue; contexts passed in later calls
		// are ignored.
		if (imageLoader == null) {
			imageRequestQueue = Volley.newRequestQueue(context);
			imageLoader = new com.android.volley.toolbox.ImageLoader(
					imageRequestQueue, new BitmapCache());
		}
		return imageLoader;
	}

	public static void imageload(Context mContext, ImageView mImageView,
			String img_url) {
		// A null or empty URL does nothing and leaves the view's current image in place.
		if (!TextUtils.isEmpty(img_url)) {
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader
					.getImageListener(mImageView, 0, 0);
			getInstanceImageLoader(mContext).get(img_url, listener);
		}

	}
	public static void imageload(Context mContext, ImageView mImageView,
			String img_url, int with, int height) {
		if (!TextUtils.isEmpty(img_url)) {
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader
					.getImageListener(mImageView, with, height);
			getInstanceImageLoader(mContext).get(img_url, listener);
		}

	}
	/**
	 * Blocks on the network, so it belongs on a worker thread; any failure, including a bad URL or
	 * an undecodable stream, yields null.
	 */
	public static Bitmap loadBitmapFromUrl(String url) {
		Bitmap bitmap = null;
		try {
			URL mURL = new URL(url);
			URLConnection conn = mURL.openConnection();
			conn.connect();
			InputStream inputStream = conn.getInputStream();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = sampleSize;
			bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
			inputStream.close();
		} catch (MalformedURLException mue) {
		} catch (IOException e) {
		} catch (Exception e1) {
		}
		return bitmap;
	}

	public static Drawable loadDrawableFromUrl(String url) {
		Drawable drawable = null;
		try {
			URL mURL = new URL(url);
			// "image.png" is only the source name given to Drawable; MalformedURLException is an
			// IOException, so a bad URL also yields null.
			drawable = Drawable
					.createFromStream(mURL.openStream(), "image.png");
		} catch (IOException e) {
		}
		return drawable;
	}

	/**
	 * Uses getStoragePath(context), the bare storage root, so unlike
	 * LocalImageStore.saveImageToLocal there is no fallback when no card is mounted.
	 */
	public static void saveImageToLocal(Context context, Bitmap bItmap,
			String url) {
		final File destDir = new File(LocalImageStore.getInstance()
				.getStoragePath(context)
				+ context.getPackageName() + "/cachedImages");
		if (!destDir.exists()) {
			// mkdir creates only the last level; mkdirs is the fallback when parent directories
			// are missing.
			if (!destDir.mkdir()) {
				destDir.mkdirs();
			}
		}
		File file = new File(LocalImageStore.getInstance().getStoragePath(
				context)
				+ context.getPackageName()
				+ "/cachedImages/"
				+ url.substring(url.lastIndexOf("/") + 1));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so quality 100 has no effect; an existing file with the same name
			// is overwritten.
			bItmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// Started only after the PNG is written and closed; an exception before this point
			// skips it.
			new CacheImageSaver(context, url).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void FlexiFormsynImage(Context context, String imageUrl,
			int index, ImageView imageView, boolean saveLocal,
			ImageLoadCallback listener) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + index,
				new FixedWidthBitmapCallback(ImageLoader.this, listener,
						imageView, index), saveLocal);
	}

	public final void MachatsynImage(Context context, String imageUrl,
			int index, ImageView imageView, boolean saveLocal,
			ImageLoadCallback listener) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + index,
				new ScreenWidthBitmapCallback(ImageLoader.this, listener,
						imageView, index), saveLocal);
	}

	public final void MachatsynImages(Context context, String imageUrl,
			int index, ImageView imageView, boolean saveLocal,
			ImageLoadCallback listener) {
		// FitSizeBitmapCallback is the only one of these three callbacks that receives the
		// context.
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + index,
				new FitSizeBitmapCallback(ImageLoader.this, listener,
						imageView, index, context), saveLocal);
	}

	/**
	 * Insert "_r{width}x{height}" before the file extension of the url
	 */
	public final String dealImageURL(String imageURL, int width, int height) {
		StringBuffer buffer = new StringBuffer();
		String widh_height = String.format("_r%dx%d", width, height);

		if (!TextUtils.isEmpty(imageURL)) {
			String imageType = imageURL.substring(imageURL.lastIndexOf("."),
					imageURL.length());
			String imageName = imageURL.substring(0, imageURL.lastIndexOf("."));
			buffer.append(imageName).append(widh_height).append(imageType);
			imageURL = buffer.toString();
		}

		return imageURL;
	}

	/**
	 * Return the object in memoryCache for key, otherwise load the Bitmap in
	 * the background and return null
	 */
	public final Object loadBitmap(final String urlPath, final String key,
			final ImageLoadCallback callback) {
		Object cache;
		// A key that maps to null counts as a miss, so the download runs again.
		cache = memoryCache.containsKey(key) ? memoryCache.get(key) : null;
		if (cache != null) {
			return cache;
		}
		// The Handler binds to the calling thread's Looper, so this must be called on a Looper
		// thread such as the UI thread, where the callback later runs.
		final BitmapMessageHandler handler = new BitmapMessageHandler(this,
				callback, urlPath);
		threadPool.submit(new BitmapDownloadTask(this, urlPath, key, handler));
		return null;
	}

	/**
	 * Load Bitmap in the background
	 */
	public final void loadBitmap(final Context context, final String urlPath,
			final String key, final ImageLoadCallback callback,
			final boolean saveLocal) {
		// No memoryCache lookup here; every call submits a new BitmapLoadTask.
		final UrlResultHandler urlHandler = new UrlResultHandler(this,
				callback, urlPath);
		threadPool.submit(new BitmapLoadTask(this, context, urlPath, saveLocal,
				urlHandler));
	}

	/**
	 * Return the object in memoryCache for key, otherwise load the Drawable in
	 * the background and return null
	 */
	public final Object loadDrawable(final String urlPath, final String key,
			final ImageLoadCallback callback) {
		Object cache;
		cache = memoryCache.containsKey(key) ? memoryCache.get(key) : null;
		if (cache != null) {
			return cache;
		}
		// Same flow as the keyed loadBitmap, but a DrawableLoadTask and a CallbackHandler produce
		// and deliver a Drawable.
		final CallbackHandler handler = new CallbackHandler(this, callback,
				urlPath);
		threadPool
				.submit(new DrawableLoadTask(this, urlPath, key, handler));
		return null;
	}

	/**
	 * Load Bitmap limited to width and height in the background
	 */
	public final void loadLimitedSizeBitmap(final Context context,
			final String urlPath, final String key, final int width,
			final int height, final ImageLoadCallback callback,
			final boolean saveLocal) {
		// Like the context-taking loadBitmap, this skips memoryCache and always submits a task;
		// width and height go to ScaledBitmapLoadTask.
		final LocalResultHandler handler = new LocalResultHandler(this,
				callback, urlPath);
		threadPool.submit(new ScaledBitmapLoadTask(this, urlPath, width,
				height, context, saveLocal, handler));
	}

	public final boolean matchKey(final String key1, final String key2) {
		// Two nulls match, and a single null never does. Callers pass getTag() + "", which is
		// never null, so a null tag arrives as "null".
		return (key1 != null && key2 != null && key1.equals(key2))
				|| (key1 == null && key2 == null);
	}

	public final boolean matchUrl(final String url1, final String url2) {
		// Unlike matchKey, two nulls do not match.
		return (url1 != null && url2 != null && url1.equals(url2));
	}

	public final void synImage(final Context context, final String imageUrl,
			final int index, final ImageView imageView) {
		// Shows the cached Drawable at once or clears the background; on a miss,
		// DrawableSetListener sets the image later without checking the tag.
		final Object cache = loadDrawable(imageUrl, imageUrl + index,
				new DrawableSetListener(ImageLoader.this, imageView));
		if (cache != null) {
			final Drawable drawable = (Drawable) cache;
			imageView.setBackgroundDrawable(drawable);
		} else {
			imageView.setBackgroundDrawable(null);
		}
	}

	public final void synImage(Context context, String imageUrl, int imageId,
			ImageView imageView, int defImageId) {
		final Object obj = loadDrawable(imageUrl, imageUrl + imageId,
				new UrlMatchingCallback(ImageLoader.this, imageView, imageUrl,
						context, defImageId));
		if (obj != null) {
			Drawable drawable = (Drawable) obj;
			// Both branches act only while the tag still equals imageUrl, so a recycled view now
			// showing another URL is left alone.
			if (matchUrl(imageView.getTag() + "", imageUrl)) {
				imageView.setBackgroundDrawable(drawable);
			}
		} else {
			if (matchUrl(imageView.getTag() + "", imageUrl)) {
				// On a miss, the default resource is shown while the download runs.
				imageView
						.setBackgroundDrawable(context.getResources()
								.getDrawable(defImageId));
			}
		}
	}

	/**
	 * Load Drawable through memoryCache; when the tag matches imageId, show
	 * the cached Drawable or the default resource
	 */
	public final void synImage(final Context context, final String imageUrl,
			final int imageId, final ImageView imageView, final int defImageId,
			final ImageLoadCallback callback) {
		final Object obj = loadDrawable(imageUrl, imageUrl + imageId,
				new ResourceFallbackImageCallback(ImageLoader.this, callback,
						imageView, imageId, context, defImageId));
		if (obj != null) {
			final Drawable drawable = (Drawable) obj;
			// Here the tag is compared with the numeric id; e.g. tag Integer 7 and imageId 7 both
			// become "7".
			if (matchKey(imageView.getTag() + "", imageId + "")) {
				imageView.setBackgroundDrawable(drawable);
			}
		} else {
			if (matchKey(imageView.getTag() + "", imageId + "")) {
				imageView.setBackgroundDrawable(context.getResources()
						.getDrawable(defImageId));
			}
		}
	}

	public final void synImage(Context context, String imageUrl, int index,
			ImageView imageView, int defImageId, boolean saveLocal) {
		// Nothing is shown at once; the view changes only when TaggedImageViewListener receives
		// the result.
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + index,
				new TaggedImageViewListener(ImageLoader.this, imageView,
						imageUrl, context, defImageId), saveLocal);
	}

	public final void synImage(Context context, String imageUrl, int imageId,
			ImageView imageView, int defImageId, boolean saveLocal,
			ImageLoadCallback callback) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + imageId,
				new ResourceFallbackCallback(ImageLoader.this, callback,
						imageView, imageId, context, defImageId), saveLocal);
	}

	/**
	 * Load Drawable through memoryCache; when the tag matches imageId, show
	 * the cached Drawable or clear the background
	 */
	public final void synImage(Context context, String imageUrl, int imageId,
			ImageView imageView, ImageLoadCallback callback) {
		final Object obj = loadDrawable(imageUrl, imageUrl + imageId,
				new IntKeyImageCallback(ImageLoader.this, callback, imageView,
						imageId));
		if (obj != null) {
			final Drawable drawable = (Drawable) obj;
			if (matchKey(imageView.getTag() + "", imageId + "")) {
				imageView.setBackgroundDrawable(drawable);
			}
		} else {
			if (matchKey(imageView.getTag() + "", imageId + "")) {
				// A miss clears the background while the download runs, instead of showing a
				// default resource.
				imageView.setBackgroundDrawable(null);
			}
		}
	}

	public final void synImage(Context context, String imageUrl, int imageId,
			ImageView imageView, boolean saveLocal) {
		// BitmapDrawableListener applies the result only if the tag still equals imageUrl.
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + imageId,
				new BitmapDrawableListener(ImageLoader.this, imageView,
						imageUrl), saveLocal);
	}

	public final void synImage(Context context, String imageUrl, int imageId,
			ImageView imageView, boolean saveLocal,
			ImageLoadCallback callback) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + imageId,
				new BackgroundBitmapCallback(ImageLoader.this, callback,
						imageView, imageId), saveLocal);
	}

	public final void synImage(final Context context, final String imageUrl,
			final String key, final ImageView imageView, final int resId) {
		// The caller supplies the key directly, but the tag is compared with imageUrl, not with
		// the key.
		final Object obj = loadDrawable(imageUrl, key,
				new ImageViewBackgroundListener(ImageLoader.this, imageView,
						imageUrl, context, resId));
		if (obj != null) {
			final Drawable drawable = (Drawable) obj;
			if (matchUrl(imageView.getTag() + "", imageUrl)) {
				imageView.setBackgroundDrawable(drawable);
			}
		} else {
			if (matchUrl(imageView.getTag() + "", imageUrl)) {
				imageView
						.setBackgroundDrawable(context.getResources()
								.getDrawable(resId));
			}
		}
	}

	/**
	 * Load Drawable through memoryCache; when the tag matches key, show the
	 * cached Drawable or the default resource
	 */
	public final void synImage(final Context context, final String imageUrl,
			final String key, final ImageView imageView, final int defImageId,
			final ImageLoadCallback callback) {
		Object obj = loadDrawable(imageUrl, key, new KeyedImageLoadCallback(
				ImageLoader.this, callback, imageView, key, context, defImageId));
		if (obj != null) {
			Drawable drawable = (Drawable) obj;
			// This overload compares the tag with the key, so the view must be tagged with the
			// same key string.
			if (matchKey(imageView.getTag() + "", key)) {
				imageView.setBackgroundDrawable(drawable);
			}
		} else {
			if (matchKey(imageView.getTag() + "", key)) {
				imageView.setBackgroundDrawable(context.getResources()
						.getDrawable(defImageId));
			}
		}
	}

	public final void synImage(Context context, String imageUrl,
			String imageKey, ImageView imageView, int defImageId,
			boolean saveLocal) {
		// imageKey is passed as given, while TaggedKeyImageViewListener matches the tag against
		// imageUrl.
		ImageLoader.this.loadBitmap(context, imageUrl, imageKey,
				new TaggedKeyImageViewListener(ImageLoader.this, imageView,
						imageUrl, context, defImageId), saveLocal);
	}

	public final void synImage(Context context, String imageUrl,
			String imageKey, ImageView imageView, int defImageId,
			boolean saveLocal, ImageLoadCallback callback) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageKey,
				new StringKeyFallbackCallback(ImageLoader.this, callback,
						imageView, imageKey, context, defImageId), saveLocal);
	}

	public final void synImageRelativeLayoutResize(Context context,
			String imageUrl, int imageId, ImageView imageView,
			boolean saveLocal, ImageLoadCallback callback) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + imageId,
				new RelativeImageLoadCallback(ImageLoader.this, imageView,
						imageUrl), saveLocal);
	}

	public final void synImageResize(Context context, String imageUrl,
			int imageId, ImageView imageView, boolean saveLocal,
			ImageLoadCallback callback) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + imageId,
				new LinearImageLoadCallback(ImageLoader.this, imageView,
						imageUrl), saveLocal);
	}

	public final void synImageRound(Context context, String imageUrl,
			int imageId, ImageView imageView, boolean saveLocal,
			ImageLoadCallback callback) {
		ImageLoader.this.loadBitmap(context, imageUrl, imageUrl + imageId,
				new ImageDrawableCallback(ImageLoader.this, callback,
						imageView, imageId), saveLocal);
	}

	/**
	 * Load Bitmap limited to width and height with key imageUrl + imageId
	 * 
	 * @param width
	 *            Max width
	 * @param height
	 *            Max height
	 */
	public final void synLimitedSizeImage(Context context, String imageUrl,
			int width, int height, int imageId, ImageView imageView,
			boolean saveLocal, ImageLoadCallback callback) {
		ImageLoader.this.loadLimitedSizeBitmap(context, imageUrl, imageUrl
				+ imageId, width, height,
				new ClearingBitmapCallback(ImageLoader.this, callback,
						imageView, imageId), saveLocal);
	}

	/**
	 * Load Bitmap limited to width and height with key imageUrl + imageId
	 * 
	 * @param width
	 *            max width
	 * @param height
	 *            max height
	 */
	public final void synLimitedSizeRadiusImage(Context context,
			String imageUrl, int width, int height, int imageId,
			ImageView imageView, boolean saveLocal,
			ImageLoadCallback callback) {
		ImageLoader.this.loadLimitedSizeBitmap(context, imageUrl, imageUrl
				+ imageId, width, height,
				new DefaultRoundedCallback(ImageLoader.this, callback,
						imageView, imageId), saveLocal);
	}

	public final void synLimitedSizeRadiusImageWithRoundSize(Context context,
			String imageUrl, int width, int height, int imageId,
			ImageView imageView, boolean saveLocal, int roundSize,
			ImageLoadCallback callback) {
		// roundSize goes to RoundedCornerCallback; the other limited-size loaders differ from this
		// one only in their callback class.
		ImageLoader.this.loadLimitedSizeBitmap(context, imageUrl, imageUrl
				+ imageId, width, height, new RoundedCornerCallback(
				ImageLoader.this, callback, imageView, imageId, roundSize),
				saveLocal);
	}
}
