/*
 * Confirmation handler for deleting the message shown on the detail screen. The left button
 * removes the message from MessageDatabase by its id, pops the detail screen and closes the
 * dialog; the right button only closes the dialog.
 */
package cn.tormerio.base.tabs.message_center;

import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class DeleteDialogListener implements DialogListener{
	final DeleteClickListener parent;
	final CommonDialog dialog;

	DeleteDialogListener(DeleteClickListener parent, CommonDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public final void DialogLeftBTOnClick() {
		try{
			MessageDatabase.getInstance().deleteMessageByID(parent.fragment.message.getId());
		} catch(Exception e){
			e.printStackTrace();
		}
		// The pop runs even when the delete threw, because that exception is caught above.
		parent.fragment.navigationFragment.pop();
		dialog.DialgCancel();
	}
	
	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
		
	}

	@Override
	public void callBack() {
		
	}
}
