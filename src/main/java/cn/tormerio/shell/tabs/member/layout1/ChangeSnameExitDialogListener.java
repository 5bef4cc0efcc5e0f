/*
 * Leaves the sname-change screen from a dialog: the single-button press dismisses the dialog and
 * pops the fragment off its navigation stack, and callBack pops the stack too.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ChangeSnameExitDialogListener implements DialogListener {
	final MemberLayout1Fragment_ChangeSnameFragment	fragment;
	final CommonDialog								dialog;

	ChangeSnameExitDialogListener(MemberLayout1Fragment_ChangeSnameFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick() {
	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
		// The dialog is dismissed first, so it is gone before the screen that showed it leaves the
		// stack.
		fragment.navigationFragment.pop();
	}

	public final void DialogRigtBTOnClick() {
	}

	public final void callBack() {
		fragment.navigationFragment.pop();
	}
}
