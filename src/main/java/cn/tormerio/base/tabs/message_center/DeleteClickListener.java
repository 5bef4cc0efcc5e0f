/*
 * Click listener on the detail screen that raises a two-button confirmation dialog before the
 * shown message is deleted; DeleteDialogListener does the actual delete.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class DeleteClickListener implements View.OnClickListener {
	
	final MessageDetailLayoutBaseFragment fragment;
	
	DeleteClickListener(MessageDetailLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			final CommonDialog dialog = new CommonDialog(fragment.getActivity(),2);
			dialog.show();
			dialog.setDialogMessage(R.string.is_delete_message);
			dialog.setDialogLeftButText(R.string.APPS123APN_confirm);
			dialog.setDialogRightButText(R.string.APPS123APN_cancel);
			dialog.setDialogBtClickinterfaceListen(new DeleteDialogListener(this, dialog));
		} catch (Exception ex) {
			// Any failure while building or showing the dialog is printed, and the click is
			// otherwise ignored.
			ex.printStackTrace();
		}
	}
}
