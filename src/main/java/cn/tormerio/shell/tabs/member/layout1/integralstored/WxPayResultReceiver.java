/*
 * Broadcast receiver that resets the recharge fragment's popCounter to 0 when the intent carries
 * errCode 0.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 微信支付结果：errCode为0（成功）时，回到充值页就返回上一页 */
final class WxPayResultReceiver extends BroadcastReceiver {
	final MemberLayout1FragmentCodePreRecharge fragment;

	WxPayResultReceiver(MemberLayout1FragmentCodePreRecharge fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing errCode reads as -1, so it is treated like any non-zero result and popCounter
		// keeps its value.
		if (intent.getIntExtra("errCode", -1) == 0) {
			fragment.popCounter = 0;
		}
	}
}
