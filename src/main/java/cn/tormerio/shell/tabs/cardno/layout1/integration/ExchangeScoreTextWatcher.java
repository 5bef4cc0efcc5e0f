/*
 * Recomputes the cash value and remaining points on each edit of the points field: the points
 * entered are divided by the rule's convert score and multiplied by its convert money, e.g. 300
 * points at 100 per 5 gives 15, and taken from the member's score, e.g. 1000 leaves 700.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** 输入要兑换的积分：算出可兑换的现金与剩余积分 */
final class ExchangeScoreTextWatcher implements TextWatcher {
	final CardNoLayout1FragmentCodeChange fragment;

	ExchangeScoreTextWatcher(CardNoLayout1FragmentCodeChange fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Until the rule and member are loaded, or while the field is empty, both results are
		// cleared.
		if (fragment.rule == null || fragment.memberVo == null || TextUtils.isEmpty(s)) {
			fragment.convertText.setText("");
			fragment.surplusText.setText("");
			return;
		}
		int score;
		try {
			score = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			fragment.convertText.setText("");
			fragment.surplusText.setText("");
			return;
		}
		fragment.convertText.setText(String.valueOf(score / fragment.rule.getConvertScore() * fragment.rule.getConvertMoney()));
		fragment.surplusText.setText(String.valueOf(Integer.parseInt(fragment.memberVo.getScore()) - score));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
