/*
 * Uploads one local file as a multipart POST on a background thread and returns a LoadResult built
 * from the server's JSON reply. Progress flows from the entity's counting stream through
 * UploadProgressListener into publishUploadProgress, then onProgressUpdate posts it to a Handler
 * that updates the progress bar. The outcome goes to the callback passed as the first parameter.
 */
package com.tormerio.net;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONObject;

import cn.tormerio.res.Strings;

final class ImageUploadTask extends AsyncTask {

	final String serviceUrl;
	final ProgressBar progressBar;
	final ApiClient apiClient;
	private ResultCallback listener;
	
	ImageUploadTask(ApiClient client, String serviceUrl, ProgressBar progressBar){
		this.apiClient = client;
		this.serviceUrl = serviceUrl;
		this.progressBar = progressBar;
	}

	// Lets the upload listener publish progress from outside the task
	void publishUploadProgress(Integer[] values) {
		// publishProgress is protected and final in AsyncTask, so the listener calls through here
		// from the worker thread.
		publishProgress(values);
	}
	
	private LoadResult uploadFile(Object[] params) {
		this.listener = (ResultCallback)params[0];
		String imagePath = (String)params[1];
		LoadResult result = new LoadResult();

		// Both early returns read strings from ApiClient's Context, so the client must have been
		// created with one.
		if (imagePath == null || (imagePath != null && imagePath.trim().length() <= 0)) {
			result.setMessage(apiClient.getContext().getString(Strings.invalid_file));
			result.setStatus(0);
			return result;
		}

		File file = new File(imagePath);
		if (!file.exists() || !file.isFile()) {
			result.setMessage(apiClient.getContext().getString(Strings.invalid_file));
			result.setStatus(0);
			return result;
		}

		HttpPost httpPost = null;
		String message = null;

		try {
			httpPost = new HttpPost(serviceUrl);
			BasicResponseHandler responseHandler = new BasicResponseHandler();

			FileBody fileBody = new FileBody(file);

			// The total is the file size alone, while the counted bytes also include multipart
			// headers and boundaries.
			long totalSize = file.length();

			ProgressMultipartEntity multipartEntity = new ProgressMultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE,
					new UploadProgressListener(this, totalSize));
			// For File parameters
			multipartEntity.addPart("file", fileBody);

			// For usual String parameters
			multipartEntity.addPart("type", new StringBody("file"));
			httpPost.setEntity(multipartEntity);
			
			// Runs on the shared ApiClient client; statuses of 300 and up throw from the response
			// handler and become status 0.
			message = apiClient.httpClient.execute(httpPost, responseHandler);
			if (message != null && message.trim().length() > 0) {
				message = message.replace("apps123callback(", "");
				try {
					JSONObject jObj = new JSONObject(message);
					// Expects a boolean status, msg and url; any missing key becomes the JSON
					// decode error and status 0.
					result.setStatus(jObj.getBoolean("status") ? 1 : 0);
					result.setMessage(jObj.getString("msg"));
					result.setObject(jObj.getString("url"));
				} catch (Exception e) {
					throw new Exception("JSON decode error");
				}
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			result.setStatus(0);
			if (apiClient.getContext() == null){
				Log.i("xxx", "Context is null------------------");
			}
			result.setMessage(apiClient.getContext().getString(Strings.upload_failed));
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params){
		return uploadFile(params);
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onPostExecute(Object result) {
		LoadResult apiResult = (LoadResult) result;
		if (listener != null) {
			listener.performAction(apiResult);
		}
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		// publishProgress received the Integer[] itself as its varargs array, so the cast holds
		// and element 0 is the percentage.
		Integer[] intValues = (Integer[])values;
		// Created here on the UI thread, so the Handler delivers to the main looper.
		UploadProgressHandler progressHandler = new UploadProgressHandler(this);
		Message msg = new Message();
		msg.arg1 = intValues[0];
		progressHandler.sendMessage(msg);
	}

}
