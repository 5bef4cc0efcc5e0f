/*
 * When a coupon row is long-pressed, shows a two-button confirm dialog and gives it a
 * CouponDeleteDialogListener holding the pressed position. Returning true consumes the long press,
 * so the tap handler that opens the detail screen does not also run.
 */
package cn.tormerio.shell.tabs.member.layout1.simple_coupon;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 长按弹窗监听类
 */
 final class CouponItemLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final MemberLayout1FragmentSimple_Coupon fragment;

	CouponItemLongClickListener(MemberLayout1FragmentSimple_Coupon fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
		CommonDialog dialog = new CommonDialog(fragment.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CouponDeleteDialogListener(this, dialog,position));
		return true;
	}	
}
