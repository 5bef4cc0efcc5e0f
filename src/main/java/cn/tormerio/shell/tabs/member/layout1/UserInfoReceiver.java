/*
 * Any broadcast this receiver is registered for sets needsRefresh, whatever its action or extras;
 * nothing here clears the flag again.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 收到广播后标记用户信息需要刷新 */
final class UserInfoReceiver extends BroadcastReceiver {

	final MemberLayout1Fragment_UserInformation	fragment;

	UserInfoReceiver(MemberLayout1Fragment_UserInformation fragment) {
		this.fragment = fragment;
	}

	public final void onReceive(Context context, Intent intent) {
		fragment.needsRefresh = true;
	}

}
