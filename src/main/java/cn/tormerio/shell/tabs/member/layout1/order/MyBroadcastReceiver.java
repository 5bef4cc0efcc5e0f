/*
 * Receives the broadcast the order fragment registers for and marks both of its order lists to be
 * refetched the next time each one is shown.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver{

		final MemberLayout1_MyOrderFragment fragment;

		public MyBroadcastReceiver(MemberLayout1_MyOrderFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// 标记两个列表在下次显示时重新加载
			fragment.noPayReload = true;
			fragment.beanPayReload = true;
		}

	}
