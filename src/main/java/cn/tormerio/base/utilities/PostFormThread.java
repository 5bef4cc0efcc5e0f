/*
 * Posts params as a UTF-8 URL-encoded form to url, treated as a complete address, and passes the
 * response body to the requester's handler. On any exception, including null params, resultID
 * stays -1, so RequestHandler reports failure. On success it carries the requester's current id.
 * Nothing is sent if the requester's requestId no longer matches the id this thread started with.
 */
package cn.tormerio.base.utilities;

import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

final class PostFormThread extends Thread {
	final String url;
	final Map params;
	final long requestId;
	final HttpRequester requester;

	PostFormThread(HttpRequester httpRequester, String url, Map params, long requestId) {
		requester = httpRequester;
		this.url = url;
		this.params = params;
		this.requestId = requestId;
	}
	
	@Override
	public final void run() {
		String result = "";
		long resultID = -1;
		Message message = new Message();
		try {
			HttpPost httpRequest = new HttpPost(url);
			List<NameValuePair> ps = new ArrayList<NameValuePair>();
			for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				ps.add(new BasicNameValuePair((String) entry.getKey(),
						(String) entry.getValue()));
				// Prepends each pair, so the order reverses: a=1 then b=2 gives "b=2&a=1&". The
				// string is only used in the log line below.
				requester.params = (String) entry.getKey() + "="
						+ (String) entry.getValue() + "&" + requester.params;
			}
			LogUtils.i("params", url + "?" + requester.params);
			httpRequest.setEntity(new UrlEncodedFormEntity(ps, HTTP.UTF_8));
			HttpResponse httpResponse = requester.createClient().execute(
					httpRequest);
			StringBuffer buf = new StringBuffer();
			InputStream is = httpResponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			// Lines are joined without separators, so newlines in the body are dropped.
			while ((line = reader.readLine()) != null) {
				buf.append(line);
			}
			result = buf.toString();
			message.obj = result;
			// Read after the response arrives; the check below ensures it still equals requestId
			// when the message is sent.
			resultID = requester.requestId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// deliver only if no newer request or cancel has replaced this one
		if(requestId == requester.requestId && (requester.url.equals(requester.url))) {
			message.what = (int) resultID;
			requester.handler.sendMessage(message);
		}
	}
}
