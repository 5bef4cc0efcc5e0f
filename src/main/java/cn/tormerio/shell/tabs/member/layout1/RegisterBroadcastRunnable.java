/*
 * When run, broadcasts the app-scoped action "member" followed by the appID through the register
 * fragment's context; this is the same action MemberBroadcastRunnable sends.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;

import cn.tormerio.base.vo.AppsProjectInfo;

final class RegisterBroadcastRunnable implements Runnable {

	final MemberLayout1Fragment_Register	fragment;

	RegisterBroadcastRunnable(MemberLayout1Fragment_Register fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		String s = (new StringBuilder("member")).append(AppsProjectInfo.getInstance(fragment.mContext).appID).toString();
		Intent intent = new Intent(s);
		fragment.mContext.sendBroadcast(intent);
	}
}
