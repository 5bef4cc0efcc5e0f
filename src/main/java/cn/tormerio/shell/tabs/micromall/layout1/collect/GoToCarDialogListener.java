/*
 * Handles the buttons of a confirm dialog shown from the collect screen. Every button closes the
 * dialog. The right button also opens the shopping-cart fragment on the current fragment's
 * navigation stack, and gives it the current tab id, system tab name and layout.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.ConfirmDialog;

final class GoToCarDialogListener implements DialogListener {
	final ItemAddToCartListener listener;
	final ConfirmDialog dialog;

	GoToCarDialogListener(ItemAddToCartListener listener, ConfirmDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.cancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.cancel();

		// The cast requires the adapter's context, reached through the listener, to be an
		// AppsFragmentActivity; any other context throws ClassCastException here.
		AppsFragmentActivity activity = (AppsFragmentActivity) listener.adapter.context;
		AppsFragment fragment = activity.GetCurrentFragment();

		// A new info object is built with only the three tab fields copied, rather than sharing
		// the current fragment's info object.
		AppsFragmentInfo afi = new AppsFragmentInfo();
		afi.setCustomizeTabId(fragment.fragmentInfo.getCustomizeTabId());
		afi.setSysTabName(fragment.fragmentInfo.getSysTabName());
		afi.setLayout(fragment.fragmentInfo.getLayout());

		MicroMallLayout1CarFragment f = new MicroMallLayout1CarFragment(fragment.navigationFragment, 0);
		fragment.navigationFragment.pushNext(f, true);
		// fragmentInfo is assigned only after pushNext has returned.
		f.fragmentInfo = afi;
	}

	@Override
	public void callBack() {
		dialog.cancel();
	}

	@Override
	public void DialogOneButton() {
		dialog.cancel();
	}
}
