/*
 * Black placeholder drawable that lets an ImageView point back to the task downloading its image.
 */
package com.tormerio.net;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class DownloadingDrawable extends ColorDrawable {

    private final WeakReference<BitmapDownloadTask> taskRef;

    public DownloadingDrawable(BitmapDownloadTask task) {
	super(Color.BLACK);
	// Weak, so the drawable does not keep a finished task alive; callers must handle null.
	taskRef = new WeakReference<BitmapDownloadTask>(task);
    }

    public final BitmapDownloadTask getBitmapDownloaderTask() {
	return taskRef.get();
    }

}
