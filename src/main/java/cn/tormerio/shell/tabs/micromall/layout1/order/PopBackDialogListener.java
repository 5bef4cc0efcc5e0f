/*
 * Handles a single-button dialog on the order detail screen. Pressing the button closes the dialog
 * and then pops the fragment's navigation stack; the other hooks do nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class PopBackDialogListener implements DialogListener {
	final MicroMallLayout1OrderDetailFragment fragment;
	final CommonDialog dialog;

	PopBackDialogListener(MicroMallLayout1OrderDetailFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogRigtBTOnClick() {
		// 不用代码

	}

	@Override
	public final void DialogOneButton() {
		this.dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}

	@Override
	public final void DialogLeftBTOnClick() {
		// 不用代码

	}

	@Override
	public final void callBack() {
		// 不用代码
	}
}
