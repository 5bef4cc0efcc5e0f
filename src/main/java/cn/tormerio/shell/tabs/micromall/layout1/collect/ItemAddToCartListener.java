/*
 * Click handler bound to one row position: it asks the adapter to store that item, picks a message
 * from the returned code, and shows a two-button dialog whose clicks go to GoToCarDialogListener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.view.View;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.view.ConfirmDialog;

/**
 * 加入购物车
 * 
 */
final class ItemAddToCartListener implements View.OnClickListener {
	final CollectAdapter adapter;
	final int position;

	ItemAddToCartListener(CollectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		int added = adapter.addShopingCar(adapter.items
				.get(position));

		String message = "";

		// Code 2 shows the added message and 1 the already-present message; 3 returns without any
		// dialog, and any other code leaves the message empty.
		if (added == 2) {
			message = adapter.context
					.getResources()
					.getString(R.string.micro_mall_add_shopingcar);
		} else if (added == 3) {
			return;
		} else if (added == 1) {
			message = adapter.context.getResources().getString(
					R.string.micro_mall_exist_shopingcar);
		}

		final ConfirmDialog mConfirmDialog = new ConfirmDialog(adapter.context);
		mConfirmDialog.show();
		mConfirmDialog.setDialogMessage(message);
		mConfirmDialog.setDialogLeftButText(R.string.micro_mall_stroll);
		mConfirmDialog.setDialogRightButText(R.string.micro_mall_shopingcar);
		mConfirmDialog
				.setDialogBtClickinterfaceListen(new GoToCarDialogListener(
						this, mConfirmDialog));
	}
}
