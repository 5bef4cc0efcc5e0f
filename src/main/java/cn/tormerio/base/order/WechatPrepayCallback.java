package cn.tormerio.base.order;

import android.util.Log;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;

import com.tencent.b.b.g.a_2;

import org.json.JSONException;
import org.json.JSONObject;

final class WechatPrepayCallback implements HttpRequestListener {

	private a_2 wxReq;
	final Product_OrderPayFragment payFragment;

	WechatPrepayCallback(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester, String error) {

	}

	// 获取预支付交易会话标识
	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url,
			String status) {
		String nonceStr, packageValue, prepayId, sign, timeStamp, partnerId;
		if (status != null && status.startsWith("app")) {
			JSONObject jsonObject = null;
			try {
				jsonObject = AppsUtils.subStringToJSONObject(status);
				Log.d("zcc", "subStringToJSONObject excuted");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				nonceStr = jsonObject.getString("nonceStr");
				packageValue = jsonObject.getString("package");
				partnerId = jsonObject.getString("partnerid");
				prepayId = jsonObject.getString("prepay_id");
				timeStamp = jsonObject.getString("timeStamp");
				sign = jsonObject.getString("sign");
				wxReq = new a_2();
				// 判断是否有安装微信
				if (!this.payFragment.wxApi.isWXAppInstalled()) {
					Toast.makeText(this.payFragment.getActivity(), "未安装微信", Toast.LENGTH_LONG).show();
				} else {
					// 微信支付上APPID
					wxReq.c = AppsUtils.getAppWechatAppId(this.payFragment
							.getActivity());
					// 商家号，即商户平台的商户ID
					wxReq.d = AppsUtils.getPartnerId(partnerId);
					// 预支付ID
					wxReq.e = prepayId;
					// 随机字符串
					wxReq.f = nonceStr;
					// 时间戳
					wxReq.g = String.valueOf(timeStamp);
					wxReq.h = packageValue;
					// 签名
					wxReq.i = sign;
					// 向微信发送支付请求
					this.payFragment.wxApi.sendReq(wxReq);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
