/*
 * Background loop that every ten minutes checks the recorded cache size and, above the limit,
 * deletes the cache directory and resets the counter to zero; exceptions are swallowed so the loop
 * continues.
 */
package com.tormerio.net;

import java.io.File;

final class CacheCleaner extends Thread {

    final ImageCache imageCache;

    boolean stopped = false;

    CacheCleaner(ImageCache imageCache) {
	this.imageCache = imageCache;
    }

    @Override
    public final void run() {

	while (!stopped) {
	    try {
		// 0x1400000 is 20 × 1024 × 1024 = 20,971,520 bytes.
		if (imageCache.prefs.getLong("cacheSize", 0L) > 0x1400000L) {
		    // 20 megs
		    // clear cache
		    File cacheDir = imageCache.getCacheDirectory(imageCache.context);
		    // Deletes the directory itself too; getCacheDirectory recreates it on its next call.
		    imageCache.DeleteRecursive(cacheDir);

		    // save cacheSize to preferences
		    imageCache.prefs.edit().putLong("cacheSize", 0L).commit();
		}
	    } catch (Exception e) {
	    }

	    try {
		sleep(1000 * 60 * 10L);
		// 10 minutes sleep
	    } catch (Exception e) {
	    }
	}
    }
}
