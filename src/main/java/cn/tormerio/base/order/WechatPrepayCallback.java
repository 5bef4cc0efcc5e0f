/*
 * Handles the WeChat prepay response. When the body starts with "app", it is turned into JSON, the
 * prepay fields are copied into a PayReq, and the request is sent through the pay fragment's
 * WeChat API. If WeChat is not installed, only a toast appears. The app id comes from
 * AppsUtils.getAppWechatAppId rather than from this response.
 */
package cn.tormerio.base.order;

import android.util.Log;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

final class WechatPrepayCallback implements HttpRequestListener {

	private PayReq wxReq;
	final Product_OrderPayFragment payFragment;

	WechatPrepayCallback(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	/**
	 * A failed request is ignored and no message is shown.
	 */
	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {

	}

	// 获取预支付交易会话标识
	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url,
			String status) {
		String nonceStr, packageValue, prepayId, sign, timeStamp, partnerId;
		// A null body, or one that does not start with "app", is ignored without any feedback.
		if (status != null && status.startsWith("app")) {
			JSONObject jsonObject = null;
			try {
				jsonObject = AppsUtils.subStringToJSONObject(status);
				Log.d("zcc", "subStringToJSONObject excuted");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (jsonObject == null) {
				return;
			}
			try {
				// getString throws JSONException for any missing key, so a response lacking any of
				// the six fields sends no request and the error is only logged.
				nonceStr = jsonObject.getString("nonceStr");
				packageValue = jsonObject.getString("package");
				partnerId = jsonObject.getString("partnerid");
				prepayId = jsonObject.getString("prepay_id");
				timeStamp = jsonObject.getString("timeStamp");
				sign = jsonObject.getString("sign");
				wxReq = new PayReq();
				// 判断是否有安装微信
				if (!this.payFragment.wxApi.isWXAppInstalled()) {
					Toast.makeText(this.payFragment.getActivity(), "未安装微信", Toast.LENGTH_LONG).show();
				} else {
					// 微信支付上APPID
					wxReq.appId = AppsUtils.getAppWechatAppId(this.payFragment
							.getActivity());
					// 商家号，即商户平台的商户ID
					wxReq.partnerId = AppsUtils.getPartnerId(partnerId);
					// 预支付ID
					wxReq.prepayId = prepayId;
					// 随机字符串
					wxReq.nonceStr = nonceStr;
					// 时间戳
					wxReq.timeStamp = timeStamp;
					wxReq.packageValue = packageValue;
					// 签名
					wxReq.sign = sign;
					// 向微信发送支付请求
					this.payFragment.wxApi.sendReq(wxReq);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
