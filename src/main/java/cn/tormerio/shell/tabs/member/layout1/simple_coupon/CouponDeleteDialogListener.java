/*
 * Handles a coupon's delete-confirmation dialog. The left button takes the coupon at pos and
 * queries the database for records matching its record id and the member id. It deletes the first
 * match, reloads the member's coupons into the fragment and passes them to the adapter. The dialog
 * closes only after all of these steps succeed; any exception is printed and leaves the dialog
 * open. The right button closes the dialog, and the other two callbacks do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1.simple_coupon;

import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class CouponDeleteDialogListener implements DialogListener {
	final CouponItemLongClickListener listener;
	final CommonDialog dialog;
	final int pos;

	CouponDeleteDialogListener(CouponItemLongClickListener listener, CommonDialog dialog,int pos) {
		this.listener = listener;
		this.dialog = dialog;
		this.pos = pos;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		try {
			CouponObject couponData = listener.fragment.coupons.get(pos);
			Map<String, Object> filedValues = new HashMap<String, Object>();
			filedValues.put("recordId", couponData.getRecordId());
			filedValues.put("memberId", listener.fragment.memberId);
			ArrayList<CouponObject> queryForFieldValues = (ArrayList<CouponObject>) listener.fragment.couponDao.queryForFieldValues(filedValues);
			listener.fragment.couponDao.delete(queryForFieldValues.get(0));
			// loadCoupons can return a different list object, so the result is written back to the
			// fragment and handed to the adapter explicitly.
			listener.fragment.coupons = listener.fragment.loadCoupons(listener.fragment.memberId);
			listener.fragment.adapter.setCount(listener.fragment.coupons);
			dialog.DialgCancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {

	}

	@Override
	public final void callBack() {
		
	}
}
