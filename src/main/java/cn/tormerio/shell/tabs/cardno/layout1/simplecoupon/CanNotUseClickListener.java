/*
 * Click handler that switches the coupon fragment's status to Can_Not_Use and asks it to apply
 * that selection through SettingSelectStatus.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.view.View;

final class CanNotUseClickListener implements View.OnClickListener {
	final CardNoLayout1FragmentSimpleCoupon coupon;

	CanNotUseClickListener(CardNoLayout1FragmentSimpleCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		// A click while this state is already set does nothing, so the selection is not applied
		// twice.
		if (coupon.status != CardNoLayout1FragmentSimpleCoupon.Can_Not_Use) {
			coupon.status = CardNoLayout1FragmentSimpleCoupon.Can_Not_Use;
			coupon.SettingSelectStatus(coupon.status);
		}
	}
}
