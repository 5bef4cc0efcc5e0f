/*
 * Reacts to the buttons of the dialog shown after adding a product to the cart. The right button
 * closes the dialog and brings the shopping-cart fragment forward in the navigation stack of the
 * activity's current fragment. If no cart fragment is on that stack, a new one is pushed carrying
 * the current tab's id, name and layout; otherwise pop is given the found index. Every other
 * dialog event only cancels the dialog.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.ConfirmDialog;

/**
 * 点击购物车对话框，跳到购物车
 * 
 */
final class AddToCartDialogListener implements DialogListener {
	final AddToCartClickListener outer;
	final ConfirmDialog dialog;

	AddToCartDialogListener(AddToCartClickListener outer, ConfirmDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.cancel();
		// The adapter's context must be an AppsFragmentActivity; otherwise this cast throws
		// ClassCastException.
		AppsFragmentActivity activity = (AppsFragmentActivity) outer.adapter.context;
		AppsFragment fragment = activity.GetCurrentFragment();
		// 跳转到购物车
		int goindex = fragment.navigationFragment.fragmentIsExist(MicroMallLayout1CarFragment.class);

		if (goindex < 0) {
			AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setCustomizeTabId(fragment.fragmentInfo.getCustomizeTabId());
			fragmentInfo.setSysTabName(fragment.fragmentInfo.getSysTabName());
			fragmentInfo.setLayout(fragment.fragmentInfo.getLayout());
			MicroMallLayout1CarFragment newFragment = new MicroMallLayout1CarFragment(fragment.navigationFragment, 0);
			fragment.navigationFragment.pushNext(newFragment, true);
			newFragment.fragmentInfo = fragmentInfo;
		} else {
			fragment.navigationFragment.pop(goindex);
		}
	}

	@Override
	public void DialogOneButton() {
		dialog.cancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.cancel();
	}

	@Override
	public void callBack() {
		dialog.cancel();
	}
}
