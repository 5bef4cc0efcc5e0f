/*
 * Any received broadcast only sets the integration fragment's needRefresh flag so the score
 * details reload later; the intent itself is not read.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 会员信息变了：回到积分明细时刷新 */
final class IntegrationRefreshReceiver extends BroadcastReceiver {
	final CardNoLayout1FragmentCodeIntegration fragment;

	IntegrationRefreshReceiver(CardNoLayout1FragmentCodeIntegration fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.needRefresh = true;
	}
}
