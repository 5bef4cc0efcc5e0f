/*
 * Posts xmlBody as a UTF-8 entity to baseUrl/path with a SOAP XML content type, then returns the
 * response body through the requester's handler. It follows the same rules as the other request
 * threads: -1 on any exception, the current id on success, and no message once the requester's id
 * has changed.
 */
package cn.tormerio.base.utilities;

import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

final class XmlRequestThread extends Thread {
	final String path;
	final String xmlBody;
	final long requestId;
	final HttpRequester requester;

	XmlRequestThread(HttpRequester httpRequester, String pathStr, String xml, long requestId) {
		requester = httpRequester;
		this.path = pathStr;
		this.xmlBody = xml;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		String result = "";
		long resultID = -1;
		Message message = new Message();
		try {
			HttpPost httpRequest = new HttpPost(HttpRequester.baseUrl + "/" + path);
			StringEntity requestHttpEntity = new StringEntity(xmlBody, HTTP.UTF_8);
			// The header carries the application/soap+xml media type with a UTF-8 charset,
			// matching the entity's encoding.
			httpRequest.setHeader(HTTP.CONTENT_TYPE, "application/soap+xml;charset=UTF-8");
			httpRequest.setEntity(requestHttpEntity);
			// A new client with 20-second timeouts is created for this request.
			HttpResponse httpResponse = requester.createClient().execute(httpRequest);
			StringBuffer buf = new StringBuffer();
			InputStream is = httpResponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			// Lines are joined without separators, so an XML response loses its line breaks.
			while ((line = reader.readLine()) != null) {
				buf.append(line);
			}
			result = buf.toString();
			message.obj = result;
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
