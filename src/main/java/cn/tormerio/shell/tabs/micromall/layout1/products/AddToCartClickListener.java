/*
 * Handles a tap on a product row's cart area. It asks the adapter to store the product at the
 * row's position in the cart database. It then shows a two-button confirmation dialog whose text
 * depends on the result, and hands the dialog's button events to AddToCartDialogListener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.view.View;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.view.ConfirmDialog;

/**
 * 将商品添加到购物车点击事件
 * */
final class AddToCartClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final int position;

	AddToCartClickListener(ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		int result = adapter.addShopingCar(adapter.items.get(position));
		String dialogText = "";
		// A result of 2 means a new cart row was created; 1 means the product was already in the
		// cart or was not added.
		if (result == 2) {
			dialogText = adapter.context.getResources().getString(R.string.micro_mall_add_shopingcar);
		} else if (result == 3) {
			return;
		} else if (result == 1) {
			dialogText = adapter.context.getResources().getString(R.string.micro_mall_exist_shopingcar);
		}

		ConfirmDialog dialog = new ConfirmDialog(adapter.context);
		dialog.show();
		dialog.setDialogMessage(dialogText);
		dialog.setDialogLeftButText(R.string.micro_mall_stroll);
		dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
		dialog.setDialogBtClickinterfaceListen(new AddToCartDialogListener(this, dialog));
	}
}
