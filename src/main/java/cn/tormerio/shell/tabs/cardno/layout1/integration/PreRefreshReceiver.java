/*
 * Any received broadcast only sets the prepaid fragment's isRefreash flag, leaving the reload to
 * the fragment; the intent's extras are not read.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 会员信息变了：回到储值记录时刷新 */
final class PreRefreshReceiver extends BroadcastReceiver {
	final CardNoLayout1FragmentCodePre fragment;

	PreRefreshReceiver(CardNoLayout1FragmentCodePre fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.isRefreash = true;
	}
}
