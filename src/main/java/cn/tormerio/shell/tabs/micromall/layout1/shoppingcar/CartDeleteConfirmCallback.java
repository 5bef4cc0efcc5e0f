/*
 * Handles the buttons of the delete prompt opened by CartItemLongClickListener, reaching the cart
 * fragment through that listener's host adapter.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/** Dialog callback that confirms deletion of a cart item */
final class CartDeleteConfirmCallback implements DialogListener {
	final CartItemLongClickListener longClickListener;
	final CommonDialog dialog;

	CartDeleteConfirmCallback(CartItemLongClickListener longClickListener, CommonDialog dialog) {
		this.longClickListener = longClickListener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		try {
			// The entry is picked by the row index captured when the long-click listener was made.
			// The database row goes first: if delete throws, the list and views stay as they were,
			// and the dialog still closes below.
			longClickListener.host.fragment.ShoppingCartDao.delete(longClickListener.host.fragment.ShoppingCartList.get(longClickListener.position));
			longClickListener.host.fragment.ShoppingCartList.remove(longClickListener.host.fragment.ShoppingCartList.get(longClickListener.position));
			longClickListener.host.fragment.cartListAdapter.notifyDataSetChanged();
			longClickListener.host.fragment.initData();
		} catch (Exception e) { e.printStackTrace(); }
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() { dialog.DialgCancel(); }

	@Override
	public void DialogOneButton() {}

	@Override
	public void callBack() {}
}
