/*
 * Handles the response of the payment-configuration request for the pay fragment. After closing
 * the loading dialog, it parses the body into JSON and RSA-decrypts the partner, WeChat app id and
 * merchant id with AppsUtils.rsaKey. It then registers the app id with the fragment's WeChat API,
 * shows the Alipay and WeChat rows that are configured, and picks a default payType. Finally the
 * decrypted partner and app id are stored through AppsUtils, and the full JSON goes to
 * AppsPasswordInfo.
 */
package cn.tormerio.base.order;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.RsaUtils;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class PayConfigCallback implements HttpRequestListener {

	final Product_OrderPayFragment payFragment;

	PayConfigCallback(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {
		// A failed request only closes the loading dialog; the payment rows and payType keep their
		// current state.
		payFragment.onCancelLoadingDialog();
	}

	// 获取支付配置接口
	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url, String status) {
		payFragment.onCancelLoadingDialog();
		if (!TextUtils.isEmpty(status)) {
			JSONObject json = null;
			try {
				json = AppsUtils.subStringToJSONObject(status);
			} catch (Exception e) {
				// A parse failure leaves json null, so the whole response is then ignored.
				e.printStackTrace();
			}
			if (json != null) {
				try {
					String appPartner = json.optString("appPartner");
					String appWechatAppId = json.optString("appWechatAppId");
					String appWechatMchId = json.optString("appWechatMchId");
					String sellerAccount = json.optString("sellerAccount");
					String partnerstr = RsaUtils.RSADecrypt(appPartner, AppsUtils.rsaKey.trim(), "UTF-8");
					String wechatAppId = RsaUtils.RSADecrypt(appWechatAppId, AppsUtils.rsaKey.trim(), "UTF-8");
					String WxmchId = RsaUtils.RSADecrypt(appWechatMchId, AppsUtils.rsaKey.trim(), "UTF-8");

					// 将该app注册到微信
					this.payFragment.wxApi.registerApp(wechatAppId);

					if (!TextUtils.isEmpty(sellerAccount)) {
						// 设置支付宝支付有效
						this.payFragment.onlinePayLayout.setVisibility(View.VISIBLE);
					}
					// This payType "0" is always replaced below, because the following if /
					// else-if / else chain sets payType in every case.
					if (!TextUtils.isEmpty(wechatAppId)) {
						// 设置微信支付有效
						this.payFragment.payType = "0";
						this.payFragment.wxPayLayout.setVisibility(View.VISIBLE);
						this.payFragment.halfPayCheck.setVisibility(View.INVISIBLE);
					}
					// 当支付宝和微信都有一个有效时，默认选中支付宝有可用，如果支付宝不可用，选中微信
					if (!TextUtils.isEmpty(sellerAccount)) {
						this.payFragment.payType = "0";
						this.payFragment.onlinePayCheck.setVisibility(View.VISIBLE);
						this.payFragment.halfPayCheck.setVisibility(View.INVISIBLE);
					} else if (!TextUtils.isEmpty(wechatAppId) && TextUtils.isEmpty(sellerAccount)) {
						// Reached only with an empty sellerAccount and a non-empty decrypted app
						// id: WeChat becomes the default with payType "1" and its check shown.
						this.payFragment.payType = "1";
						this.payFragment.onlinePayCheck.setVisibility(View.INVISIBLE);
						this.payFragment.wxPayCheck.setVisibility(View.VISIBLE);
					} else {
						// Neither channel is configured, so payType "2" selects the half-pay row.
						this.payFragment.payType = "2";
						this.payFragment.halfPayCheck.setVisibility(View.VISIBLE);
					}
					// Stored so that later requests can read the app id back, as
					// WechatPrepayCallback does through AppsUtils.getAppWechatAppId.
					AppsUtils.setAppWechatAppId(wechatAppId, this.payFragment.getActivity());
					AppsUtils.setAppPartner(partnerstr, this.payFragment.getActivity());
					AppsPasswordInfo.getInstance(this.payFragment.getActivity()).parseJSON(json.toString());
				} catch (JSONException e) {
					// Any exception from decryption or the UI steps is only logged, and the rest
					// of the try block is skipped. For example, a failing partner decryption
					// leaves payType, row visibility and the stored values unchanged.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
