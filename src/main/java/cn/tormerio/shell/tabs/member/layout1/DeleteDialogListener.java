/*
 * Confirms deletion of a forum entry. The left button asks the fragment behind the long-clicked
 * item's adapter to delete the entry at that item's position; each other button and callBack only
 * dismisses the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** 删除弹出对话框监听事件 */
final class DeleteDialogListener implements DialogListener {
	final MyForumLongClickListener	owner;
	final CommonDialog				dialog;

	DeleteDialogListener(MyForumLongClickListener owner, CommonDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick() {
		try {
			// An exception from deleteData is printed and swallowed, so the dialog below is still
			// dismissed.
			owner.adapter.fragment.deleteData(owner.position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.DialgCancel();
	}

	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	public final void callBack() {
		dialog.DialgCancel();
	}
}
