/*
 * Copies the "keyword" extra of each received broadcast into the coupon fragment's searchKeyword
 * field; an intent without that extra stores null.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 搜索关键字广播接收器类
 * 
 *
 */
final class KeywordReceiver extends BroadcastReceiver {

	final Home_PageLayout14FragmentSimpleCoupon coupon; // coupon对象

	KeywordReceiver(Home_PageLayout14FragmentSimpleCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 获取关键字
		coupon.searchKeyword = intent.getStringExtra("keyword");
	}
}
