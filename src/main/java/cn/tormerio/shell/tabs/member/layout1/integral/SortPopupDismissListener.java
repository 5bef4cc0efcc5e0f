/*
 * Whenever the category popup closes, by a selection or otherwise, the shop's arrow switches back
 * to the down icon.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.view.View;
import android.widget.PopupWindow;

/** 分类弹出层关闭时箭头向下 */
final class SortPopupDismissListener implements PopupWindow.OnDismissListener {
	final MemberLayout1FragmentCodeShop shop;

	SortPopupDismissListener(MemberLayout1FragmentCodeShop shop) {
		this.shop = shop;
	}

	@Override
	public final void onDismiss() {
		// Both views are set because the down and up icons are separate views.
		shop.arrowDown.setVisibility(View.VISIBLE);
		shop.arrowUp.setVisibility(View.GONE);
	}
}
