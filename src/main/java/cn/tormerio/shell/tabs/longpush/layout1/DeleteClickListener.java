/*
 * Handles the delete button on the message detail page by showing a confirmation dialog, whose
 * left button confirms and right button cancels. DeleteDialogListener handles the choice and
 * reaches the detail fragment through this listener.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class DeleteClickListener implements View.OnClickListener {
	final LongPushLayout1FragmentDetail detail;
	DeleteClickListener(LongPushLayout1FragmentDetail fragment) {
		this.detail = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		try {
			CommonDialog dialog = new CommonDialog(detail.getActivity(),2);
			dialog.show();
			dialog.setDialogMessage(R.string.is_delete_message);
			dialog.setDialogLeftButText(R.string.APPS123APN_confirm);
			dialog.setDialogRightButText(R.string.APPS123APN_cancel);
			dialog.setDialogBtClickinterfaceListen(new DeleteDialogListener(this,dialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
