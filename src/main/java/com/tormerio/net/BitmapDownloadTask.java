/*
 * Downloads one image off the UI thread for an ImageView, then shows it and stores it in the
 * ImageCache's memory map and cache directory. The view is held weakly and the result is applied
 * only if the view's placeholder still points at this task, so a view reused for another URL
 * ignores stale results. After writing the file it adds the file's size to the shared cacheSize
 * counter that CacheCleaner checks.
 */
package com.tormerio.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public final class BitmapDownloadTask extends AsyncTask {

    String url;
    final ImageCache imageCache;

    private final WeakReference<ImageView> imageViewRef;

    public BitmapDownloadTask(ImageCache imageCache, ImageView imageView) {
	this.imageCache = imageCache;
	imageViewRef = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
	// url stays null until this runs; ImageCache.download reads it to decide whether to cancel.
	this.url = (String) params[0];
	return ImageCache.downloadBitmap(url);
    }

    @Override
    protected final void onPostExecute(Object bm) {
	Bitmap bitmap = (Bitmap) bm;
	// A cancelled task passes null to the view.
	if (isCancelled()) {
	    bitmap = null;
	}

	if (imageViewRef != null) {
	    ImageView imageView = imageViewRef.get();
	    BitmapDownloadTask bitmapDownloaderTask = ImageCache
		    .getDownloadTask(imageView);
	    // Also false when the view was collected, since getDownloadTask returns null for a null
	    // view.
	    if (this == bitmapDownloaderTask) {
		imageView.setImageBitmap(bitmap);

		// Save the image to the cache
		String url_hash = String.valueOf(url.hashCode());
		File saveFile = new File(imageCache.getCacheDirectory(imageView
			.getContext()), url_hash);
		imageCache.memoryCache.put(saveFile.getPath(), bitmap);
		FileOutputStream out = null;
		try {
		    out = new FileOutputStream(saveFile);
		    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out); // PNG is a
									 // lossless
									 // format,
									 // the
									 // compression
									 // factor
									 // is
									 // ignored
		    long updatedCacheSize = imageCache.prefs.getLong("cacheSize",
			    0L)
			    + saveFile.length();
		    imageCache.prefs.edit()
			    .putLong("cacheSize", updatedCacheSize).commit();

		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    try {
			if (out != null) {
			    out.close();
			}
		    } catch (Exception e) {
		    }
		}
	    }
	}
    }
}
