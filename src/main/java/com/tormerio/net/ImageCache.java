/*
 * Loads images into ImageViews through three layers: a per-instance memory map, files in a cache
 * directory named by the URL hash, and an HTTP download run by BitmapDownloadTask. Each view
 * carries a DownloadingDrawable pointing at its current task, which download uses to cancel a task
 * for another URL and which the task checks before applying its result. The total size of saved
 * files is kept in shared preferences and checked by one CacheCleaner thread per process, started
 * by the first instance.
 */
package com.tormerio.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class ImageCache {

	/**
	 * Keys are cache file paths; nothing here removes entries, so the map grows with each image
	 * loaded.
	 */
	Map<String, Bitmap> memoryCache;

	/**
	 * Records the total size of all cached files.
	 */
	static SharedPreferences prefs;

	/**
	 * Static, so only the first ImageCache starts a cleaner, and that cleaner keeps using the
	 * first instance.
	 */
	static Thread cleanerThread;

	Context context;

	public ImageCache(Context context) {
		this.context = context;
		memoryCache = new HashMap<String, Bitmap>();

		// prefs is static and reassigned by every constructor; MODE_MULTI_PROCESS lets size
		// updates from other processes be picked up.
		prefs = this.context.getSharedPreferences("image_cache_info",
				Context.MODE_MULTI_PROCESS);
		if (cleanerThread == null) {
			cleanerThread = new CacheCleaner(this);
			cleanerThread.start();
		}
	}

	/**
	 * Any non-200 status, exception or undecodable body yields null.
	 */
	static Bitmap downloadBitmap(String url) {
		final HttpParams params = new BasicHttpParams();
		params.setParameter(HttpProtocolParams.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		final DefaultHttpClient client = new DefaultHttpClient(params);
		final HttpGet getRequest = new HttpGet(url);
		Bitmap resultBitmap = null;
		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					// decodeStream returns null when the bytes are not an image.
					resultBitmap = BitmapFactory.decodeStream(inputStream);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					if (entity != null) {
						// Consuming the entity releases the connection even after a decode
						// failure.
						entity.consumeContent();
					}
				}
			}
		} catch (Exception e) {
			// Could provide a more explicit error message for IOException or
			// IllegalStateException
			getRequest.abort();
			// The request was aborted just before this to release its connection.
			resultBitmap = null;
		}
		return resultBitmap;
	}

	File getCacheDirectory(final Context context) {
		File cacheDir = null;
		String packName = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			packName = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ this.context.getPackageName();
		else
			packName = "data" + File.separator + "data" + File.separator
					+ context.getPackageName() + File.separator
					+ this.context.getPackageName();

		if (packName.equals(Environment.MEDIA_MOUNTED)) {
			String cacheDirPath = packName + File.separator + "cache"
					+ File.separator + "images";
			cacheDir = new File(cacheDirPath);
		} else {
			cacheDir = context.getCacheDir();
		}
		// Created on demand, which also restores the directory after CacheCleaner deletes it.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	static BitmapDownloadTask getDownloadTask(ImageView imageView) {
		if (imageView != null) {

			final Drawable drawable = imageView.getDrawable();
			// Any other drawable, including a finished bitmap, means no download is in flight.
			if (drawable instanceof DownloadingDrawable) {
				final DownloadingDrawable downloadingDrawable = (DownloadingDrawable) drawable;
				return downloadingDrawable.getBitmapDownloaderTask();
			}
		}
		return null;
	}

	public final void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory != null) {
			if (fileOrDirectory.isDirectory()) {
				File[] allFiles = fileOrDirectory.listFiles();
				// Children go first because a directory must be empty before it can be deleted.
				for (File child : allFiles) {
					DeleteRecursive(child);
				}
			}
			try {
				fileOrDirectory.delete();
			} catch (Exception e) {
			}
		}
	}

	public final void download(String url, ImageView imageView) {
		// White shows behind the placeholder while loading.
		imageView.setBackgroundColor(Color.WHITE);
		boolean allowedDownload;
		BitmapDownloadTask bitmapDownloadTask = getDownloadTask(imageView);
		if (bitmapDownloadTask != null) {
			// A task that has not started its background work has a null url, so it is cancelled
			// and replaced even when the URL matches.
			if (bitmapDownloadTask.url == null
					|| !bitmapDownloadTask.url.equals(url)) {
				bitmapDownloadTask.cancel(true);
				allowedDownload = true;
			} else {
				// The same URL is already loading, so nothing is done.
				allowedDownload = false;
			}
		} else {
			allowedDownload = true;
		}
		if (allowedDownload) {
			String url_hash = String.valueOf(url.hashCode());
			File cachedImageFile = new File(
					getCacheDirectory(imageView.getContext()), url_hash);
			// Memory first, then the file on disk; a disk hit is added to memory.
			Bitmap bitmap = memoryCache.get(cachedImageFile.getPath());
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeFile(cachedImageFile.getPath());
				if (bitmap != null) {
					memoryCache.put(cachedImageFile.getPath(), bitmap);
				}
			}

			if (bitmap == null) {
				// The placeholder is set before execute so the task finds itself in onPostExecute.
				bitmapDownloadTask = new BitmapDownloadTask(this, imageView);
				final DownloadingDrawable downloadingDrawable = new DownloadingDrawable(
						bitmapDownloadTask);
				imageView.setImageDrawable(downloadingDrawable);
				bitmapDownloadTask.execute(url);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public final void download(String url, ImageView imageView, int width,
			int height) {
		// Inserts the size before the last dot: "img/a.jpg" with 100 and 50 becomes
		// "img/a_r100x50.jpg". The URL must contain a dot, otherwise substring throws.
		String urlExt = String.format("_r%dx%d", width, height);

		String urlPostExt = url.substring(0, url.lastIndexOf("."));
		urlPostExt += urlExt;
		urlPostExt += url.substring(url.lastIndexOf("."), url.length());
		// Only a negative sum keeps the original URL.
		if (width + height >= 0)
			url = urlPostExt;

		download(url, imageView);
	}
}
