/*
 * Handles the buttons of a comment row's delete-confirmation dialog. The left button asks the
 * fragment to delete the comment at the stored position, and every button closes the dialog; the
 * left one closes it even when deletion throws.
 */
package cn.tormerio.shell.tabs.member.layout1.review;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ReviewDeleteDialogListener implements DialogListener {
	
	final ReviewItemLongClickListener listener;
	
	final CommonDialog dialog;

	ReviewDeleteDialogListener(ReviewItemLongClickListener listener, CommonDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		try {
			listener.adapter.fragment.deleteData(listener.position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}


	@Override
	public final void callBack() {
		dialog.DialgCancel();

	}

}
