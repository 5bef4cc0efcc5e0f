/*
 * Loads remote images into Drawables off the calling thread and keeps them in memory and in the
 * app cache directory. loadDrawable returns a softly held cached Drawable at once, or queues an
 * ImageLoadTask on the pool and returns null. The task calls loadImageFromUrl, stores the result
 * in drawableCache, and posts it to an ImageLoadHandler that calls the listener. loadImageFromUrl
 * names the cache file after the URL's last path segment, so two URLs ending in the same name
 * share one file. release clears the cached references and the pending queue and shuts the pool
 * down.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步加载图片的工具类。
 */
public final class AsyncImageLoader {
	/**
	 * BitmapUtils.getPhotoFromPath looks for saved copies here, using the same last-segment file
	 * name.
	 */
	public final static String photosDir = Environment.getExternalStorageDirectory() + "/photosShow";
	// 软引用缓存异步加载的Drawable
	HashMap<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();
	private BlockingQueue taskQueue = new LinkedBlockingQueue();
	/**
	 * With an unbounded queue the pool keeps to its single core thread, so tasks run one at a time
	 * in the order they were queued.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 50, 180L, TimeUnit.SECONDS, taskQueue);

	public static Drawable loadImageFromUrl(Context context, String url, String scale, boolean isCacheToDisk) {

		if (url != null) {
			String mFileName = "";
			FileOutputStream mOutStream;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			Drawable d = null;
			if (url != null && url.length() != 0) {
				// For example, a URL ending in /img/a.jpg gives a.jpg, and a URL with no slash is
				// used whole because lastIndexOf returns -1.
				mFileName = url.substring(url.lastIndexOf("/") + 1);
			}
			String filePath = context.getCacheDir() + "/" + mFileName;
			File cacheFile = new File(context.getCacheDir(), mFileName);
			// If a file with this name already exists, it is decoded directly and the network is
			// not used.
			if (!cacheFile.exists() && !cacheFile.isDirectory()) {
				try {
					mOutStream = new FileOutputStream(cacheFile);
					// The cached bytes come from the URL rewritten by ImageHelper.dealImageURL
					// with scale, while the disk copy below is fetched from the plain url.
					InputStream in = new java.net.URL(ImageHelper.dealImageURL(url, scale)).openStream();

					int b = in.read();
					while (b != -1) {

						mOutStream.write(b);

						b = in.read();
					}
					// When requested, the image is fetched again over HttpClient, decoded, and
					// re-encoded as a JPEG at quality 80 into photosDir.
					if (isCacheToDisk) {
						File photosDirFile = new File(photosDir);
						if (!photosDirFile.exists()) {
							photosDirFile.mkdir();
						}
						File photosFile = new File(photosDirFile, mFileName);
						Bitmap bmp = null;
						HttpClient client = new DefaultHttpClient();
						HttpGet get = new HttpGet(url);
						HttpResponse response = client.execute(get);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							in = response.getEntity().getContent();
							bmp = BitmapFactory.decodeStream(in, null, opts);
							BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photosFile));

							if (bmp != null)
								bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);

							in.close();
							bos.close();
						}
					}
					// 关闭流
					mOutStream.close();
					in.close();
					// Decodes the file just written rather than the stream, so the Drawable
					// matches what later cache hits will read.
					d = Drawable.createFromPath(cacheFile.toString());
				} catch (IOException e) {
					Log.e("AsyncImageLoader", e.toString() + "");
					// 下载失败时删除不完整的缓存文件，以便下次重新下载
					cacheFile.delete();
					d = null;
				}
			} else {
				d = Drawable.createFromPath(cacheFile.toString());
			}
			return d;
		}

		return null;
	}

	/**
	 * 预加载图片
	 * 
	 * @param context
	 * @param imageUrl
	 * @param size
	 * @param isCacheToDisk
	 * @param imageLoadListener
	 * @return
	 */
	public final Drawable loadDrawable(final Context context, final String imageUrl, final String size,
			final boolean isCacheToDisk, final ImageLoadListener imageLoadListener) {
		// A key can outlive its SoftReference's Drawable, and in that case the image is loaded
		// again.
		if (drawableCache.containsKey(imageUrl)) {
			// 如果缓存过就会从缓存中取出数据
			SoftReference<Drawable> softReference = drawableCache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		// 注意这个消息处理是在UI线程中的，可以更改UI
		final Handler handler = new ImageLoadHandler(this, imageLoadListener, imageUrl, size);
		// 添加到线程池任务队列中
		executor.execute(new ImageLoadTask(this, context, imageUrl, size, isCacheToDisk, handler));

		// Null means the image will arrive later through the listener, not that loading failed.
		return null;
	}

	public final void release() {
		if (drawableCache != null && drawableCache.size() > 0) {
			Set<?> set = drawableCache.entrySet();
			for (@SuppressWarnings("unchecked") Iterator<Entry<String, SoftReference<Drawable>>> it = (Iterator<Entry<String, SoftReference<Drawable>>>) set
					.iterator(); it.hasNext();) {
				Entry<String, SoftReference<Drawable>> entry = it.next();
				// Only the references are cleared and the keys stay, so later lookups miss and
				// reload.
				entry.getValue().clear();
			}
		}

		if (taskQueue != null) {
			taskQueue.clear();
			taskQueue = null;
		}

		if (executor != null) {
			// shutdown lets a running task finish, and tasks still queued were already dropped by
			// the clear above.
			executor.shutdown();
			executor = null;
		}
	}

}
