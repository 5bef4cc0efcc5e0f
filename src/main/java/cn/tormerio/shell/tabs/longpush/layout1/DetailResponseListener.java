/*
 * Receives the reply to the message-detail request. It is kept apart from the detail fragment's
 * own listener, which handles only the QR code reply. The parsed "content" string is cached on the
 * fragment and shown through loadBody.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import android.util.Log;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;

import org.json.JSONObject;

final class DetailResponseListener implements HttpRequestListener {
	final LongPushLayout1FragmentDetail detail;
	DetailResponseListener(LongPushLayout1FragmentDetail  mDetail) {
		this.detail = mDetail;
	}
	@Override
	public final void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// Failure only closes the dialog. content stays empty, so the next onResume asks for the
		// detail again.
		this.detail.onCancelLoadingDialog();
	}
	@Override
	public final void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String responseData) {
		
		Log.i("gdc", "responseData" +responseData);
		this.detail.onCancelLoadingDialog();
		try {
			
			JSONObject obj = AppsUtils.subStringToJSONObject(responseData);
			// A null parse result also leaves content unset, which makes the next onResume send
			// the detail request again.
			if(obj!=null)
			{
				detail.content = obj.getString("content");
				detail.loadBody();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	
	
}
