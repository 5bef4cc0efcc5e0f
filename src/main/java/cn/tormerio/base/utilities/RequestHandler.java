/*
 * Runs on the requester's Looper thread and turns a request thread's Message into a listener
 * callback. A what equal to the truncated current id is a success; a stale id is ignored.
 */
package cn.tormerio.base.utilities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.b.LayoutFlags;

final class RequestHandler extends Handler {
	final HttpRequester requester;
	
	RequestHandler(HttpRequester httpRequester) {
		requester = httpRequester;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// msg.obj is null on failure, so the body becomes "".
		String _responseData = msg.obj == null ? "" : msg.obj.toString();
		LogUtils.e("responseData", _responseData + " |");
		// request threads put the truncated request id into "what" on success and -1 on failure
		if(msg.what == (int) requester.requestId) {
			if(requester.listener != null) {
				// When the global checkTimeOut flag is "true" and AppsUtils.IsTimeOut returns true
				// for a non-empty body, the listener receives null instead of the body.
				if(CommonUtils.isEqual(LayoutFlags.checkTimeOut, "true")) {
					if(!TextUtils.isEmpty(_responseData)) {
						if(AppsUtils.IsTimeOut(_responseData,requester.context)) {
							_responseData = null;
						}
					}	
				}
				requester.listener.httpRequestDidFinish(requester, requester.url, _responseData);
			}
		} else if(msg.what == -1) {
			if(requester.listener != null) {
				requester.listener.httpRequestDidFail(requester, requester.url);
			}
		}
	}
}
