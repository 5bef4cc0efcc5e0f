/*
 * Handles the cart dialog opened from the product detail fragment. The right button cancels the
 * dialog and brings the shopping-cart fragment forward in that fragment's navigation stack; every
 * other event only cancels the dialog.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.ConfirmDialog;

/**
 * 购物车确认框确认事件处理
 * */
final class CarDialogListener implements DialogListener {
	final MicroMallProductLayout1DetailFragment fragment;
	final ConfirmDialog dialog;

	CarDialogListener(MicroMallProductLayout1DetailFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.cancel();
		// 跳转到购物车
		int goindex = fragment.navigationFragment.fragmentIsExist(MicroMallLayout1CarFragment.class);
		// A negative index means no cart fragment is on the stack yet, so a new one is pushed with
		// the detail fragment's tab id, name and layout; otherwise the navigation stack's pop is
		// given the found index.
		if (goindex < 0) {
			AppsFragmentInfo info = new AppsFragmentInfo();
			info.setCustomizeTabId(fragment.fragmentInfo.getCustomizeTabId());
			info.setSysTabName(fragment.fragmentInfo.getSysTabName());
			info.setLayout(fragment.fragmentInfo.getLayout());
			MicroMallLayout1CarFragment newFragment = new MicroMallLayout1CarFragment(fragment.navigationFragment, 0);
			fragment.navigationFragment.pushNext(newFragment, true);
			newFragment.fragmentInfo = info;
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
