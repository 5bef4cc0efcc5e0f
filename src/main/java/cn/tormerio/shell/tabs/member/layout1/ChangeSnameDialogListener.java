/*
 * Dialog callbacks for MemberLayout1Fragment_ChangeSnameFragment in which only the single-button
 * press has an effect: it dismisses the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ChangeSnameDialogListener implements DialogListener {
	final MemberLayout1Fragment_ChangeSnameFragment	fragment;
	final CommonDialog								dialog;

	ChangeSnameDialogListener(MemberLayout1Fragment_ChangeSnameFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick() {
	}

	public final void DialogOneButton() {
		// The fragment stays on screen here, unlike ChangeSnameExitDialogListener, which also pops
		// it.
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {
	}

	public final void callBack() {
	}
}
