/*
 * Wraps one shared Apache HttpClient for the app's backend calls: a JSON GET helper, a
 * device-registration request, and launchers for async upload, download and registration tasks.
 * The tasks receive this client, read its httpClient and getContext, and report a LoadResult to a
 * ResultCallback on the UI thread. The single instance lives in a static field and is replaced
 * only when it is absent or holds no Context.
 */
package com.tormerio.net;

import android.content.Context;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import com.app.util.AppConfig;


public final class ApiClient {
	public static ApiClient instance = null;
	HttpClient httpClient = null;
	// Context 是抽象类
	private Context context = null;

	private ApiClient(Context context) {
		httpClient = new DefaultHttpClient();
		this.context = context;
	}
	
	public static ApiClient getInstance() {
		return ApiClient.getInstance(null);
	}
	
	public static ApiClient getInstance(Context context){
		// A Context-less call returns an existing instance that has a Context, but an instance
		// without one is replaced on every call, each time with a fresh HttpClient.
		if (instance == null || instance.getContext() == null){
			instance = new ApiClient(context);
		}
		return instance;
	}
	
	/**
	 * Copies in 4 KB chunks; with a progress task it publishes count*100/size after each chunk, so
	 * 8192 of 16384 bytes gives 50.
	 */
	public final synchronized void copy(InputStream is, OutputStream os, long size,
			ProgressAsyncTask progress) {
		byte[] bytes = new byte[4096];
		int c;
		long count = 0;
		try {
			while ((c = is.read(bytes)) != -1) {
				// will write no more than count bytes to this stream.
				// IOException is thrown if an error occurs with the underlying
				// stream
				os.write(bytes, 0, c);
				if (progress != null) {
					// ? Integer[] values 中只存了一个值
					Integer[] values = new Integer[1];
					values[0] = new Integer(c);
					count += c;
					progress.customUpdateProgress(new Integer[] { new Integer(
							(int) ((double) count * 100 / size)) });
				}
			}
		} catch (Throwable e) {
			// sneakyThrow rethrows the original exception unchanged, checked or not, without
			// declaring it.
			throw sneakyThrow(e);
		}
	}
	
	// Send POST request to upload image
	public final void uploadImage(String imagePath, String serviceUrl, ProgressBar progressBar, ResultCallback listener){
		// The array order listener, path, progress bar is the order ImageUploadTask reads it.
		new ImageUploadTask(this, serviceUrl, progressBar).execute(new Object[] { listener, imagePath, progressBar });
	}
	
	private synchronized JSONObject requestJson(HttpClient httpClient, String url) {
		JSONObject jObj = null;
		// A null client, null url or blank url returns null without any request.
		if (httpClient == null
				|| url == null
				|| (url != null && url.trim().length() <= 0)) {
			return jObj;
		}

		String message;

		// make HTTP requests
		try {
			HttpGet httpGet = new HttpGet(url);
			BasicResponseHandler responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body for statuses below 300 and throws otherwise,
			// which ends in the catch with a null result.
			message = this.httpClient.execute(httpGet, responseHandler);

			if (message != null) {
				// Strips the JSONP callback prefix so parsing starts at the object.
				message = message.replace("apps123callback(", "");
				jObj = new JSONObject(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj;
	}
	
	// Send GET request to upload device info
	public final LoadResult submitDeviceInfo(String device_tokenId, String device_uuid,
			String merchant_id, String merchant_category_id, String appId,
			String device_type, String latitude, String longitude, Context context) {
		LoadResult result = new LoadResult();

		String host = AppConfig.getInstance().getValue("t_host", "http://t1.backend.example");
		String path = host + "/Portal/tabs_firstInstall?";
		// Each encoded argument must be non-null: URLEncoder throws on null here, outside the try,
		// so the exception reaches the caller.
		String serviceUrl = "jsoncallback=apps123callback&token=" + URLEncoder.encode(device_tokenId)
				+ "&uuid=" + URLEncoder.encode(device_uuid)
				+ "&merchantId=" + URLEncoder.encode(merchant_id)
				+ "&projectId=" + URLEncoder.encode(merchant_category_id)
				+ "&platform=" + URLEncoder.encode(device_type)
				+ "&latitude=" + URLEncoder.encode(latitude)
				+ "&longitude=" + URLEncoder.encode(longitude);
		String requestUrl = path + serviceUrl;


		try {
			JSONObject jObj = requestJson(httpClient, requestUrl);
			if (jObj != null) {
				// The reply must carry both status and reason; a missing key throws and becomes
				// status 0.
				result.setStatus(jObj.getInt("status"));
				result.setMessage(jObj.getString("reason"));
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			result.setStatus(0);
			// The failure message is set only when a Context was passed.
			if(context!=null){
				result.setMessage("error to submit device info");
			}
		}
		return result;
	}

	public final void submitDeviceInfo(String device_tokenId, String device_uuid,
			String merchant_id, String merchant_category_id, String appId,
			String device_type, String latitude, String longitude, Context context, ResultCallback listener) {
		// Packed in the index order DeviceInfoTask unpacks, listener first and context last.
		new DeviceInfoTask(this).execute(new Object[] { listener,
				device_tokenId, device_uuid, merchant_id,
				merchant_category_id, appId, device_type, latitude, longitude, context });
	}


	public final void downloadImageFromUrl(String serviceUrl, ProgressBar progressBar, ResultCallback listener){
		new ImageDownloadTask(this, progressBar).execute(new Object[] { listener, serviceUrl, progressBar });
	}

	public final Context getContext() {
		return this.context;
	}

	/**
	 * The unchecked cast erases to Throwable at runtime, so the exception is thrown as is while
	 * callers can write throw sneakyThrow(e).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable e) throws T {
		throw (T) e;
	}

}
