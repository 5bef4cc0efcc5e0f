/*
 * Blocking HTTP GET helpers. One helper builds a tabs API address from a base URL, a name and
 * query pairs, and returns the body with its JSONP wrapper removed. The other returns the raw
 * bytes of any URL. Both open a new client for each call and pass IO errors on to the caller.
 */
package cn.tormerio.base.a;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * HTTP客户端
 * 
 *
 */
public final class ApiClient {

	/**
	 * Only baseUrl is used by the methods here.
	 */
	private static String devBaseUrl = "http://192.168.1.108/";
	private static String baseUrl = "http://t2.platform.example/";

	// HttpGet方式
	protected static String requestTabs(String url, String... parameter) throws IOException {
		String jsonString = null;
		// 重新组织地址
		url = baseUrl + "Apps123/tabs_" + url
				+ "?jsoncallback=apps123callback&";
		// Each parameter should already be a key=value pair. Every pair is followed by "&", so the
		// finished URL always ends with one.
		for (String valueParams : parameter) {
			url += valueParams + "&";
		}
		// 创建HttpGet连接对象
		HttpClient httpClient = new DefaultHttpClient();
		Log.i("gg", "url" + url);
		HttpGet httpGet = new HttpGet(url);
		// 发送GET请求
		HttpResponse httpResp = httpClient.execute(httpGet);
		// The body is read as a string and a fixed-length prefix and the final character are cut
		// off. A reply shorter than that prefix makes substring throw.
		HttpEntity entity = httpResp.getEntity();
		// 读取API返回结果.
		jsonString = EntityUtils.toString(entity);
		// 去掉JSONP回调函数的包装
		return jsonString.substring(16, jsonString.length() - 1);
	}

	/**
	 * 以字节数组的形式得到图片文件
	 * 
	 * @param url
	 *            图片文件地址
	 * @return 字节数组
	 */
	public static byte[] getBytesFromNet(String url) throws IOException {
		// The whole body is loaded into memory.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse httpResponse = httpClient.execute(httpGet);
		HttpEntity entity = httpResponse.getEntity();
		return EntityUtils.toByteArray(entity);
	}
}
