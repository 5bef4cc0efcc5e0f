/*
 * Handles the member info response: closes the loading dialog, builds a MicroMallMemberVo from the
 * JSON, stores it on the fragment and shows its score in mTvuseCode.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;

import org.json.JSONObject;

/** 读取会员信息，显示当前积分 */
final class UserInfoRequestListener implements HttpRequestListener {
	final CardNoLayout1FragmentCode fragment;

	UserInfoRequestListener(CardNoLayout1FragmentCode fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		fragment.onCancelLoadingDialog();
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		// A response that does not parse leaves the previous member and the displayed score
		// unchanged.
		if (json != null) {
			fragment.mMemberVo = MicroMallMemberVo.createFromJSON(json);
			fragment.mTvuseCode.setText(fragment.mMemberVo.getScore());
		}
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {
		// A failed request only closes the dialog.
		fragment.onCancelLoadingDialog();
	}
}
