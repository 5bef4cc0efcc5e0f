/*
 * Handles the reply to a score exchange. It closes the loading dialog, and when the JSON status is
 * 1 it writes the new score and prepaid balance into the member, clears the input, refreshes the
 * UI and broadcasts that member data changed. Every outcome, including a failed request, ends in a
 * one-button message dialog.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.Intent;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.json.JSONObject;

/** 积分兑换的结果：成功时显示剩余积分并通知会员信息已变 */
final class ExchangeResultListener implements HttpRequestListener {
	final CardNoLayout1FragmentCodeChange fragment;

	ExchangeResultListener(CardNoLayout1FragmentCodeChange fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		fragment.onCancelLoadingDialog();
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		// Success needs both a parseable response and a status of 1; optInt returns 0 when status
		// is absent, so a reply without it counts as failure.
		boolean success = json != null && json.optInt("status") == 1;
		if (success) {
			fragment.memberVo.setScore(json.optString("score"));
			fragment.memberVo.setPreMoney(json.optString("preMoney"));
			fragment.scoreInput.setText("");
			fragment.RefreshUI();
			// The action string is mircroMember followed by this app's id, so only receivers
			// registered for that exact action hear it.
			fragment.context.sendBroadcast(new Intent("mircroMember" + AppsProjectInfo.getInstance(fragment.context).appID));
		}
		showMessage(success ? R.string.sumbit_sucess : R.string.sumbit_faile);
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {
		fragment.onCancelLoadingDialog();
		showMessage(R.string.sumbit_faile);
	}

	/**
	 * Shows the given message in a one-button CommonDialog whose single button closes it.
	 */
	private void showMessage(int message) {
		CommonDialog dialog = new CommonDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new ExchangeOneButtonDialogListener(fragment, dialog));
	}
}
