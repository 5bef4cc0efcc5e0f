/*
 * Acts on the buttons of the delete confirmation dialog. Confirming deletes the shown message from
 * MessageDatabase by its id and leaves the detail page. Cancelling only closes the dialog, and the
 * other two callbacks do nothing.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class DeleteDialogListener implements DialogListener {
	final DeleteClickListener owner;
	final CommonDialog dialog;
	DeleteDialogListener(DeleteClickListener src, CommonDialog commonDialog) {
		this.owner = src;
		this.dialog = commonDialog;
	}

	@Override
	public final void DialogOneButton() {
		
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void callBack() {				
	}

	@Override
	public final void DialogLeftBTOnClick() {
	    try {
	          MessageDatabase.getInstance().deleteMessageByID( owner.detail.message.getId() );
		} catch (Exception e) {			
			e.printStackTrace();
		}		
		// Runs even when the delete throws, so the user leaves the detail page either way.
		owner.detail.navigationFragment.pop();
		dialog.DialgCancel();
	}
	
	
	
}
