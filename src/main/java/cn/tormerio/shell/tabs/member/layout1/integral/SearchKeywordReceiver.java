/*
 * Broadcast receiver that stores the "keyword" extra of each intent it receives as the shop
 * fragment's searchTitle.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 收到搜索关键字，积分商城回来时按它刷新 */
final class SearchKeywordReceiver extends BroadcastReceiver {
	final MemberLayout1FragmentCodeShop shop;

	SearchKeywordReceiver(MemberLayout1FragmentCodeShop shop) {
		this.shop = shop;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// There is no null check, so a broadcast without the extra sets searchTitle to null.
		shop.searchTitle = intent.getStringExtra("keyword");
	}
}
