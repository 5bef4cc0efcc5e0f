/*
 * On a long press, opens a CommonDialog that asks whether to delete the row.
 * CartDeleteConfirmCallback then acts on the tapped button using the stored position.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/** Long-click listener that shows confirm delete dialog for a cart row */
final class CartItemLongClickListener implements View.OnLongClickListener {
	final int position;
	final MicroMallLayout1CarListAdapter host;

	CartItemLongClickListener(MicroMallLayout1CarListAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		CommonDialog dialog = new CommonDialog(host.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CartDeleteConfirmCallback(this, dialog));
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}
}
