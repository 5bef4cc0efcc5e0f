/*
 * Button handler for the confirmation dialog raised before a list row is deleted. The left button
 * asks the fragment to delete the row after its animation, using the view, position and message
 * captured at creation, and then closes the dialog. The right button only closes the dialog, and
 * the other two callbacks do nothing.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class DeleteAnimationDialogListener implements DialogListener{
	final Message_CenterLayoutBaseFragment fragment;
	final View itemView;
	final int position;
	final AppMessage message;
	final CommonDialog dialog;

	DeleteAnimationDialogListener(Message_CenterLayoutBaseFragment fragment, View itemView, int position, AppMessage message, CommonDialog dialog) {
		this.fragment = fragment;
		this.itemView = itemView;
		this.position = position;
		this.message = message;
		this.dialog = dialog;
	}
	
	@Override
	public final void DialogLeftBTOnClick() {
		fragment.deleteItemAfterAnimation(itemView, position, message);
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
