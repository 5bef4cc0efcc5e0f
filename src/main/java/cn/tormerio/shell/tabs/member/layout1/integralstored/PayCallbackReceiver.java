/*
 * Broadcast receiver that only raises the owning fragment's needRefresh flag. It ignores the
 * intent's contents, so any broadcast it receives marks a refresh.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 微信支付回调后，余额与记录需要刷新 */
final class PayCallbackReceiver extends BroadcastReceiver {
	final MemberLayout1FragmentCodePre owner;

	PayCallbackReceiver(MemberLayout1FragmentCodePre fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.needRefresh = true;
	}
}
