/*
 * Downloads an image on a background thread through the client's HttpClient, decodes it to a
 * Bitmap and delivers a LoadResult to the caller's callback. execute must receive the callback
 * first and the URL string second. The stream copy is given this task, and onProgressUpdate shows
 * the first value it receives on the progress bar.
 */
package com.tormerio.net;

import android.graphics.BitmapFactory;
import android.widget.ProgressBar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

final class ImageLoadTask extends ProgressAsyncTask {

	private ResultCallback	callback;
	final ApiClient				client;
	final ProgressBar				progressBar;

	ImageLoadTask(final ApiClient client, final ProgressBar progressBar) {
		this.client = client;
		this.progressBar = progressBar;
	};
	
	private LoadResult loadImage(final Object... params) {
		// Kept in a field because onPostExecute runs later and only gets the result, not the
		// original parameters.
		this.callback = (ResultCallback) params[0];
		final String imageURL = (String) params[1];
		final LoadResult image = new LoadResult();

		// A null or blank URL returns failure status 0 at once, without sending a request.
		if (imageURL == null || imageURL.trim().length() <= 0) {
			image.setMessage("无效的连结");
			image.setStatus(0);
			return image;
		}

		try {
			final HttpGet request = new HttpGet(imageURL);
			// 获取图片
			final HttpResponse response = client.httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				image.setStatus(0);
				image.setMessage("无法获得图像");
				// Jumps to the outer catch, which sets the same failure status and message again.
				throw new Exception();
			}

			final HttpEntity entity = response.getEntity();
			// With no entity, the result keeps its defaults: status 0 and a null message.
			if (entity != null) {
				InputStream instream = null;
				BufferedOutputStream os = null;
				try {
					instream = entity.getContent();
					final ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The body is gathered fully in memory so decodeByteArray can work on one
					// array.
					os = new BufferedOutputStream(baos, 4096);
					client.copy(instream, os, entity.getContentLength(), this);
					os.flush();
					final byte[] data = baos.toByteArray();
					image.setObject(BitmapFactory.decodeByteArray(data, 0, data.length));
					// Status 1 marks success, which is the value a callback checks against the 0
					// of failures.
					image.setStatus(1);
					image.setMessage(null);
				} catch (final Exception ex) {
					ex.printStackTrace();
					image.setStatus(0);
					image.setMessage("无法获得图像");
				} finally {
					if (instream != null)
						instream.close();
					if (os != null) {
						os.close();
					}
					// Releases the entity's content so the connection can be reused.
					entity.consumeContent();
				}
			}
		} catch (final Exception e) {
			image.setStatus(0);
			image.setMessage("无法获得图像");
		}

		return image;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		return loadImage(params);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final LoadResult loadResult = (LoadResult) result;

		if (callback != null)
			callback.performAction(loadResult);
	}

	@Override
	protected final void onProgressUpdate(final Object[] progress) {
		progressBar.setProgress(((Integer[]) progress)[0]);
	}
}
