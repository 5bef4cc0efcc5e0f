/*
 * Sets its owning fragment's needRefresh flag on every broadcast it receives, without reading the
 * intent, and does nothing else.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver {

	PayResultReceiver(MemberLayout1FragmentCodePre fragment) {
		super();
		this.owner = fragment;
	}

	final MemberLayout1FragmentCodePre owner;
	@Override
	public final void onReceive(Context context, Intent intent) {
		this.owner.needRefresh = true;
	}
}
