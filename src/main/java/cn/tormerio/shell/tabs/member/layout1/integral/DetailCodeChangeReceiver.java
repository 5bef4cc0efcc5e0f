/*
 * Broadcast receiver that copies the "code" string extra into the owning shop-detail fragment's
 * codeText field, where that fragment reads it later.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 兑换后记下剩余积分，详情页重建时显示 */
final class DetailCodeChangeReceiver extends BroadcastReceiver {
	final MemberLayout1FragmentCodeShopDetail detail;

	DetailCodeChangeReceiver(MemberLayout1FragmentCodeShopDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String code = intent.getStringExtra("code");
		// A broadcast without the extra leaves the previous codeText as it was.
		if (code != null) {
			detail.codeText = code;
		}
	}
}
