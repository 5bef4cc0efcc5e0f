/*
 * Handles the payment setup reply for MemberLayout1FragmentCodePre. It reads the seller account
 * and the encrypted partner, WeChat app id and WeChat merchant id, and decrypts the last three
 * with AppsUtils.rsaKey. It shows the owner's recharge layout when a seller account or a WeChat
 * app id is present, and hides it otherwise. Both callbacks first close the owner's loading
 * dialog.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PayConfigCallback implements HttpRequestListener {
	PayConfigCallback(MemberLayout1FragmentCodePre fragment) {
		super();
		this.owner = fragment;
	}

	final MemberLayout1FragmentCodePre owner;
	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {
		this.owner.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(final HttpRequester requester, final String url, String result) {
		this.owner.onCancelLoadingDialog();
		if (!(TextUtils.isEmpty(result))) {
			JSONObject jsonObject = null;
			LogUtils.d("支付宝-----------", result);
			try {
				jsonObject = AppsUtils.subStringToJSONObject(result);
			} catch (final Exception e) {
				e.printStackTrace();
			}
			// If the response could not be turned into a JSON object, the layout keeps its current
			// visibility.
			if (jsonObject != null) {
				try {
					String appPartner = jsonObject
							.optString("appPartner");
					String wechatAppId = jsonObject
							.optString("appWechatAppId");
					String wechatMchId = jsonObject
							.optString("appWechatMchId");
					String sellerAccount = jsonObject
							.optString("sellerAccount");

					// An exception thrown during any decryption is caught below, which skips the
					// visibility update.
					appPartner = RsaUtils.RSADecrypt(appPartner,
							AppsUtils.rsaKey.trim(), "UTF-8");// 解密partner

					wechatAppId = RsaUtils.RSADecrypt(wechatAppId,
							AppsUtils.rsaKey.trim(), "UTF-8");// 解密微信AppId
					wechatMchId = RsaUtils.RSADecrypt(wechatMchId,
							AppsUtils.rsaKey.trim(), "UTF-8");// 解密微信商户号

					// The layout is hidden only when both are empty; a WeChat app id with no
					// seller account, for example, still shows it.
					if (TextUtils.isEmpty(sellerAccount)
							&& TextUtils.isEmpty(wechatAppId)) {
						this.owner.rechargeLayout.setVisibility(View.GONE);
					} else {
						this.owner.rechargeLayout
								.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
