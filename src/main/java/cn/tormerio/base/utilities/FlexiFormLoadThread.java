/*
 * A background thread that makes sure one customized tab's form detail is in the local cache. It
 * first reads the cache through CacheManager, and only when that gives nothing does it POST the
 * tab id to url. The response text is saved under the same url and tab id if it is not empty.
 * Nothing is handed back to the starter; readers look in the cache afterwards. Any failure is
 * printed and dropped.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.FlexiForm;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 从网络获取数据
 * 
 */

final class FlexiFormLoadThread extends Thread {
	final AppsFragmentInfo info;
	final Context context;
	final String url;

	FlexiFormLoadThread(AppsFragmentInfo info, Context context, String url) {
		super();
		this.info = info;
		this.context = context;
		this.url = url;
	}

	public void run() {
		/**
		 * 添加参数 
		 */
		Map<String, String> valuePairs = new HashMap<String, String>();

		// These two entries become the form body below; their order follows HashMap iteration, not
		// insertion.
		valuePairs.put("customizeTabId", info.getCustomizeTabId());
		valuePairs.put("jsoncallback", "apps123callback");

		ArrayList<FlexiForm> formInfos = CacheManager.defaultManager().ReadFlexiFormInfoDetailfromDetailCache(context, url, info.getCustomizeTabId());
		// A null or empty cached list triggers the network fetch; a non-empty one ends the thread
		// with no request.
		if (null == formInfos || formInfos.size() <= 0) {
			try {

				HttpPost httpRequest = new HttpPost(url);//
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				/**
				 * 设置参数
				 */
				Iterator<Map.Entry<String, String>> iterator = valuePairs.entrySet().iterator();
				Map.Entry<String, String> entry;
				while (iterator.hasNext()) {

					entry = iterator.next();
					params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				}

				// UrlEncodedFormEntity encodes the pairs as application/x-www-form-urlencoded with
				// UTF-8.
				HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

				httpRequest.setEntity(entity);

				/**
				 * HttpResponse 响应 HttpPost POST 请求
				 */
				HttpResponse httpResponse = HttpRequester.createClient().execute(httpRequest);
				StringBuffer sb = new StringBuffer();
				InputStream inputStream = httpResponse.getEntity().getContent();
				// The reader uses the platform default charset.
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String line = "";
				// readLine strips line breaks, so a multi-line body is joined with no separators.
				while ((line = bufferedReader.readLine()) != null) {
					sb.append(line);
				}
				String jsonStr = sb.toString();
				// An empty body is not saved, so a later run finds no cache and requests again.
				if (!TextUtils.isEmpty(jsonStr)) {
					CacheManager.defaultManager().save(context, url, info.getCustomizeTabId(), jsonStr, 1);
				}
			} catch (Exception e) {

				// On any exception nothing is cached and the thread just ends.
				e.printStackTrace();
			}
		}
	}

}
