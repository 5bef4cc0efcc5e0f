/*
 * Applies the quantity typed into a cart row. It parses and caps the value, writes it to the item
 * and the database, then refreshes the row subtotal and the fragment's total.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.sql.SQLException;
import java.text.DecimalFormat;

/** TextWatcher for quantity editing in cart rows */
final class CartQuantityWatcher implements TextWatcher {
	final int position;
	final CartItemViewHolder holder;
	final MicroMallLayout1CarListAdapter host;
	private CharSequence previousText;

	CartQuantityWatcher(MicroMallLayout1CarListAdapter host, CartItemViewHolder holder, int position) {
		this.host = host;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { previousText = s; }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Empty input, text that does not parse (left as -1) and negative numbers all leave the
		// item unchanged.
		if (TextUtils.isEmpty(text)) return;
		int quantity = -1;
		try { quantity = Integer.valueOf(text); } catch (NumberFormatException e) { e.printStackTrace(); }
		if (quantity >= 0) {
			// Values above 9999 are replaced by 9999 with a toast. Setting the text runs this
			// watcher again with 9999.
			if (quantity > 9999) {
				Toast.makeText(host.context, host.context.getResources().getString(R.string.micro_mall_max_value) + "9999", 300).show();
				holder.amountEdit.setText(String.valueOf(9999));
				quantity = 9999;
			}
			host.items.get(position).setAmount(quantity);
			holder.amountView.setText(String.valueOf(quantity));
			// A failed update is only logged; the in-memory amount and the views are still
			// changed.
			try {
				host.fragment.ShoppingCartDao.update(host.items.get(position));
			} catch (SQLException e) { e.printStackTrace(); }
			DecimalFormat df = new DecimalFormat("0.00");
			// Subtotal is price times quantity, so a price of 12.5 with quantity 3 gives ¥37.50.
			holder.subtotalView.setText("¥" + df.format(host.items.get(position).getPrice() * quantity));
			host.fragment.refreashPriceTotal();
		}
	}
}
