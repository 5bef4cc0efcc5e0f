/*
 * On a broadcast carrying a code extra, stores it as the fragment's pending code and, if the
 * static code text view exists, shows it right away; a broadcast without the extra changes
 * nothing.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 积分变化（签到、兑换）后显示新的积分 */
final class CodeChangeReceiver extends BroadcastReceiver {
	final MemberLayout1FragmentCode fragment;

	CodeChangeReceiver(MemberLayout1FragmentCode fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String code = intent.getStringExtra("code");
		if (code != null) {
			fragment.pendingCode = code;
			// codeText is static, so it can be null when no view has been built yet; the pending
			// code still keeps the value.
			if (MemberLayout1FragmentCode.codeText != null) {
				MemberLayout1FragmentCode.codeText.setText(code);
			}
		}
	}
}
