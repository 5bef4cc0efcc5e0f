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

	DeleteAnimationDialogListener(Message_CenterLayoutBaseFragment parent, View view2, int position2, AppMessage temMessage, CommonDialog dialog) {
		this.fragment = parent;
		this.itemView = view2;
		this.position = position2;
		this.message = temMessage;
		this.dialog = dialog;
	}
	
	@Override
	public final void DialogLeftBTOnClick() {
		fragment.deleteItemAnimation2(itemView, position, message);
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
