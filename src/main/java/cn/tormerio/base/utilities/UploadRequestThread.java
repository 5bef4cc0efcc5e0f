/*
 * Uploads one file plus string fields as a multipart POST to baseUrl/path and returns the response
 * body through the requester's handler. On any exception resultID stays -1, so RequestHandler
 * reports failure. Nothing is sent when a newer request or cancel has changed the requester's id.
 */
package cn.tormerio.base.utilities;

import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

final class UploadRequestThread extends Thread {
	final String path;
	final String filePath;
	final String partName;
	final Map params;
	final long requestId;
	final HttpRequester requester;

	UploadRequestThread(HttpRequester httpRequester, String pathStr, String dataPath, String key, Map params, long requestId) {
		requester = httpRequester;
		this.path = pathStr;
		this.filePath = dataPath;
		this.partName = key;
		this.params = params;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		String result = "";
		long resultID = -1;
		Message message = new Message();
		try {
			HttpPost httpRequest = new HttpPost(HttpRequester.baseUrl + "/" + path);

			MultipartEntity entity = new MultipartEntity();
			File file = new File(filePath);
			// The file part is always labelled image/jpg, whatever the file contains.
			FileBody fileBody = new FileBody(file, "image/jpg");
			entity.addPart(partName, fileBody);
			for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				// Each value becomes a UTF-8 text part. A null map or a non-String value throws
				// here and is reported as a failure.
				entity.addPart((String) entry.getKey(), new StringBody((String) entry.getValue(), Charset.forName("UTF-8")));
			}
			httpRequest.setEntity(entity);
			LogUtils.e("entity",entity+" | "+filePath);
			// createClient builds a new client with 20-second timeouts for this upload.
			HttpResponse httpResponse = requester.createClient().execute(httpRequest);
			StringBuffer buf = new StringBuffer();
			InputStream is = httpResponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			// Lines are joined without separators.
			while ((line = reader.readLine()) != null) {
				buf.append(line);
			}
			result = buf.toString();
			message.obj = result;
			// Read after the response arrives; the check below ensures it still equals requestId
			// when sent.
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
