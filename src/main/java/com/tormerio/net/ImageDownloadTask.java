/*
 * AsyncTask that downloads a bitmap from a URL through ImageCache and reports a LoadResult to a
 * callback on the UI thread. It shows the progress bar while the download runs.
 */
package com.tormerio.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 下载图片，结果(Bitmap)交给回调
 */
final class ImageDownloadTask extends AsyncTask {
	final ApiClient apiClient;
	final ProgressBar progressBar;
	private ResultCallback listener;

	ImageDownloadTask(ApiClient client, ProgressBar progressBar) {
		this.apiClient = client;
		this.progressBar = progressBar;
	}

	@Override
	protected final void onPreExecute() {
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params must be {callback, url}. The callback is kept so that onPostExecute can report to
		// it.
		this.listener = (ResultCallback) params[0];
		LoadResult result = new LoadResult();
		Bitmap bitmap = ImageCache.downloadBitmap((String) params[1]);
		if (bitmap != null) {
			// Status 1 means success with the bitmap attached. Status 0 means failure with no
			// object.
			result.setStatus(1);
			result.setObject(bitmap);
		} else {
			result.setStatus(0);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
		// A null callback skips reporting, but the progress bar is still hidden.
		if (listener != null) {
			listener.performAction((LoadResult) result);
		}
	}
}
