/*
 * Receives the server's WeChat unified-order reply and starts the WeChat payment. The reply is cut
 * down to a JSON object and six fields are read from it. If WeChat is installed, a PayReq is
 * filled with those fields plus the stored app ID and sent through the fragment's wxApi. Otherwise
 * a toast reports that WeChat is not installed.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.util.Log;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <li>功能描述:微信统一下单回调接口
 */
final class WechatPayOrderListener implements HttpRequestListener {
	/**fragment*/
	final MemberLayout1FragmentCodePreRecharge fragment;
	/**微信支付 请求,由服务器获取*/
	private PayReq request;
	
	WechatPayOrderListener(MemberLayout1FragmentCodePreRecharge fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void httpRequestDidFail(HttpRequester httpRequester, String url) {
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester httpRequester, String urlAddress,
											  String result) {
		// Only null is rejected here; an empty string goes on to parsing.
		if (result == null) {
			return;
		}
			JSONObject jsonObj = null;
			try {
				jsonObj = AppsUtils.subStringToJSONObject(result);
				Log.d("dev", "subStringToJSONObject excuted");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (jsonObj == null) {
				return;
			}
			try {
				// getString throws JSONException when any of the six keys is missing, so no
				// request is built or sent in that case.
				String nonceStr = jsonObj.getString("nonceStr");
				String packageValue = jsonObj.getString("package");
				String partner = jsonObj.getString("partnerid");
				String prepayId = jsonObj.getString("prepay_id");
				String timeStamp = jsonObj.getString("timeStamp");
				String sign = jsonObj.getString("sign");
				request = new PayReq();//微信支付 请求

				if (!fragment.wxApi.isWXAppInstalled()) {
					Toast.makeText(fragment.getActivity(), "未安装微信", Toast.LENGTH_LONG).show();
				} else {
					// The app ID is read back from what AppsUtils stored, and the partner ID goes
					// through AppsUtils.getPartnerId instead of being used as received.
					request.appId = AppsUtils.getAppWechatAppId(fragment.getActivity());
					request.partnerId = AppsUtils.getPartnerId(partner);
					request.prepayId = prepayId;
					request.nonceStr = nonceStr;
					request.timeStamp = timeStamp;
					request.packageValue = packageValue;
					request.sign = sign;
					fragment.wxApi.sendReq(request);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
