/*
 * Handles the reply to a password-info HTTP request by pulling a JSON object out of the reply text
 * and parsing it into the shared AppsPasswordInfo. The static LayoutFlags.payKeyLoaded is set to
 * true only when parsing succeeds and yields a non-empty private key.
 */
package cn.tormerio.base;

import android.text.TextUtils;

import cn.tormerio.base.b.LayoutFlags;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取passwordInfo
 */
final class PasswordInfoCallback implements HttpRequestListener {
	
	/**上下文环境*/
	final AppsFragmentActivity activity;
	
	
	/**
	 * 构造函数
	 * @param activity 上下文
	 */
	PasswordInfoCallback(AppsFragmentActivity activity) {
		this.activity = activity;
	}
	/**
	 * A failed request clears payKeyLoaded.
	 */
	@Override
	public final void httpRequestDidFail(HttpRequester request, String url) {
		//error
		LayoutFlags.payKeyLoaded=false;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester request,
			String url, String info) {
		
		//success
		
		if(!TextUtils.isEmpty(info)){
			JSONObject json=AppsUtils.subStringToJSONObject(info);
			// When the reply is empty or yields no JSON object, payKeyLoaded keeps its previous
			// value.
			if(json!=null){
				try {
					AppsPasswordInfo.getInstance(activity).parseJSON(json.toString());
					
					// An empty private key also leaves payKeyLoaded as it was instead of clearing
					// it.
					if(! TextUtils.isEmpty(AppsPasswordInfo.getInstance(activity).getPrivate_key())){
						LayoutFlags.payKeyLoaded=true;
					}
					
				} catch (JSONException e) {
					LayoutFlags.payKeyLoaded=false;
					e.printStackTrace();
				}catch(Exception e){
					LayoutFlags.payKeyLoaded=false;
					e.printStackTrace();
				}
			}
		}
		
	}
}
