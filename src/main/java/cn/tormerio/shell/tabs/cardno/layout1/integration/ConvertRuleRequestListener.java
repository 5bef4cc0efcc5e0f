/*
 * Handles the exchange-rule response: it closes the loading dialog, parses the reply into a
 * CarNoRule stored on the fragment and refreshes the UI.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.nh.CarNoRule;

import org.json.JSONObject;

/** 读取兑换规则；兑换中时接着提交兑换 */
final class ConvertRuleRequestListener implements HttpRequestListener {
	final CardNoLayout1FragmentCodeChange fragment;
	final boolean isChange;

	ConvertRuleRequestListener(CardNoLayout1FragmentCodeChange fragment, boolean isChange) {
		this.fragment = fragment;
		this.isChange = isChange;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		fragment.onCancelLoadingDialog();
		JSONObject json = AppsUtils.subStringToJSONObject(response);
		if (json != null) {
			fragment.rule = CarNoRule.createFromJSON(json);
			fragment.RefreshUI();
			// When built for an exchange, the score exchange is submitted only after the rule has
			// loaded, so changeScore runs with the new rule; a response that does not parse skips
			// both the refresh and the exchange.
			if (isChange) {
				fragment.changeScore();
			}
		}
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester, String url) {
		// On failure only the dialog closes; the previous rule and UI stay as they were.
		fragment.onCancelLoadingDialog();
	}
}
