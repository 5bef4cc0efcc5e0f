/*
 * Any received broadcast only sets the code fragment's isRefreash flag; the intent's contents are
 * ignored and the reload itself is left to the fragment.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 会员信息变了：回到积分页时重新读取 */
final class CodeRefreshReceiver extends BroadcastReceiver {
	final CardNoLayout1FragmentCode fragment;

	CodeRefreshReceiver(CardNoLayout1FragmentCode fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.isRefreash = true;
	}
}
