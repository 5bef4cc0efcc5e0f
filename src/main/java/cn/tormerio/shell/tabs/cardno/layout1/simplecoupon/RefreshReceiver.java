/*
 * Broadcast receiver that, for any intent, sets the list fragment's isUserRefreash and
 * isCan_Not_User_Refreash flags to true. It does not reload anything itself.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
	final CardNoLayout1FragmentSimpleCoupon coupon;

	RefreshReceiver(CardNoLayout1FragmentSimpleCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		coupon.isUserRefreash = true;
		coupon.isCan_Not_User_Refreash = true;
	}
}
