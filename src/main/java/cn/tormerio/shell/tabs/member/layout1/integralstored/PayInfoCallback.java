/*
 * Handles the server reply that carries payment configuration for the recharge fragment, and
 * dismisses the fragment's loading dialog on either outcome. The reply is cut down to a JSON
 * object. The partner and WeChat app IDs are RSA-decrypted with the shared key, and the WeChat API
 * is registered with the decrypted ID. The fragment's payMode is chosen from which values are
 * present. The decrypted IDs are then saved through AppsUtils, and the whole object is parsed into
 * AppsPasswordInfo.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.text.TextUtils;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.RsaUtils;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class PayInfoCallback implements HttpRequestListener {
	/**所属的fragment*/
	final MemberLayout1FragmentCodePreRecharge fragment;

	PayInfoCallback(MemberLayout1FragmentCodePreRecharge fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequester httpRequester, String url) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester httpRequester, String urlAddress,
											  String result) {
		fragment.onCancelLoadingDialog();
		// A null or empty body ends handling once the dialog has been dismissed.
		if (TextUtils.isEmpty(result)) return;
		LogUtils.d("支付宝-----------", result);
		JSONObject jsonObj = null;
		try {
			jsonObj = AppsUtils.subStringToJSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jsonObj == null)
			return;
		try {
			String appPartner = jsonObj.optString("appPartner");//商戶ID
			String wechatAppId = jsonObj.optString("appWechatAppId");//應用APPID
			String wechatMchId = jsonObj.optString("appWechatMchId");//微信商户ID
			String sellerAccount = jsonObj.optString("sellerAccount");//账号
			String partner = RsaUtils.RSADecrypt(appPartner, AppsUtils.rsaKey.trim(), "UTF-8");
			String wechatID = RsaUtils.RSADecrypt(wechatAppId, AppsUtils.rsaKey.trim(), "UTF-8");
			RsaUtils.RSADecrypt(wechatMchId, AppsUtils.rsaKey.trim(), "UTF-8");
			fragment.wxApi.registerApp(wechatID);
			// Mode example: a non-empty seller account and WeChat ID give 0, only the account
			// gives 1, and only the ID gives 2; with neither, payMode keeps its previous value.
			if (!TextUtils.isEmpty(sellerAccount) && !TextUtils.isEmpty(wechatID)) {
				fragment.payMode = 0;
			} else if (!TextUtils.isEmpty(sellerAccount)) {
				fragment.payMode = 1;
			} else if (!TextUtils.isEmpty(wechatID)) {
				fragment.payMode = 2;
			}
			AppsUtils.setAppWechatAppId(wechatID, fragment.getActivity());
			AppsUtils.setAppPartner(partner, fragment.getActivity());
			AppsPasswordInfo.getInstance(fragment.getActivity()).parseJSON(
					jsonObj.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
