/*
 * Handles the buttons of a confirmation dialog for the used-coupon detail screen. The left button
 * closes the dialog and then calls the fragment's useCoupon, the right button only closes it, and
 * the other two callbacks do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class CouponDialogListener implements DialogListener {
	final MemberLayout1FragmentCodeShopDetailUsed fragment;
	final CommonDialog dialog;
	CouponDialogListener(MemberLayout1FragmentCodeShopDetailUsed usedfragment,CommonDialog cdialog){
		fragment=usedfragment;
		dialog=cdialog;
		
	}
	
	/**
	 * 左边按钮
	 */
	@Override
	public final void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		fragment.useCoupon();
	}

	@Override
	public final void DialogOneButton() {
		
	}
	
	/**
	 * 右边按钮
	 */
	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		
	}
	@Override
	public final void callBack() {
		
	}

}
