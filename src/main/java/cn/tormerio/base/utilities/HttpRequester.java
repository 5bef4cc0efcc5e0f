/*
 * Starts one background thread per HTTP request and sends the result back through RequestHandler
 * to the current HttpRequestListener. Each start method records the listener, url and a
 * millisecond-timestamp requestId, then passes that id to the thread. The thread delivers only if
 * the requester's id is unchanged, so starting another request or calling cancelRequest drops the
 * older result. baseUrl is static and each constructor overwrites it from AppsDataInfo, so every
 * instance uses the last server set.
 */
package cn.tormerio.base.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;

import java.util.Date;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

@SuppressLint("HandlerLeak")
public final class HttpRequester {
	private static DefaultHttpClient httpClient = createClient();
	public long requestId;
	public String url;
	static String baseUrl = "http://t2.appserver.example";
	Context context;
	HttpRequestListener listener;
	String params;
	/**
	 * Handler's no-argument constructor binds to the Looper of the constructing thread. Instances
	 * must therefore be created on a Looper thread, and listener callbacks run there.
	 */
	final Handler handler = new RequestHandler(this);

	public HttpRequester(Context context) {
		this.context = context;
		baseUrl = AppsDataInfo.getInstance(context).getServer();
	}

	/**
	 * Sets 20-second connect and socket-read timeouts. Each request thread calls this, so every
	 * request gets a new client.
	 */
	public static DefaultHttpClient createClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		return new DefaultHttpClient(params);
	}
	public final void cancelRequest() {
		// The new timestamp differs from the ids held by running threads, unless one started in
		// the same millisecond, so their results are not delivered.
		requestId = new Date().getTime();
	}
	/**
	 * Here path is the complete URL. appId is added only if it is absent and params is non-null;
	 * null params make the thread fail and report httpRequestDidFail. params is reset because
	 * PostFormThread prepends each pair to it.
	 */
	public final void post(HttpRequestListener listener, String path,
			Map<String, String> params) {
		this.listener = listener;
		this.url = path;
		requestId = new Date().getTime();
		long fid = requestId;
		if(params!=null && !params.containsKey("appId")){
			params.put("appId", AppsProjectInfo.getInstance(context).appID);
		}
		this.params = "";
		new PostFormThread(this, path, params, fid).start();
	}
	/**
	 * Uploads the file at dataPath as the part named key, posting to baseUrl. appId overwrites any
	 * existing value when params is non-null.
	 */
	public final void post(HttpRequestListener listener, String path,
			Map<String, String> params,String key,String dataPath) {
		this.listener = listener;
		this.url = path;
		requestId = new Date().getTime();
		long fid = requestId;
		if(params!=null){
			params.put("appId", AppsProjectInfo.getInstance(context).appID);
		}
		LogUtils.e("params", path+" = "+params+" |");
		new UploadRequestThread(this, path, dataPath, key, params, fid).start();
	}
	/**
	 * Posts xml to baseUrl/path; no appId is added.
	 */
	public final void postXmlRequest(HttpRequestListener listener, String path,
			String xml) {
		requestId = new Date().getTime();
		this.url = path;
		this.listener = listener;
		long fid = requestId;
		new XmlRequestThread(this, path, xml, fid).start();
	}
	/**
	 * Posts a form to baseUrl + "/" + path. appId is written into the caller's map, replacing any
	 * existing value.
	 */
	public final void request(HttpRequestListener listener, String path,
			Map<String, String> params) {
		this.listener = listener;
		this.url = path;
		requestId = new Date().getTime();
		long fid = requestId;
		if (params != null) {
			params.put("appId", AppsProjectInfo.getInstance(context).appID);
		}
		LogUtils.e("params", path+" = "+params+" |");
		new PostRequestThread(this, path, params, fid).start();
	}
}
