/*
 * Handles group clicks in Product_Level3TabTwoView. It records the key and index, then swaps items
 * for that group's list and refreshes the adapter.
 */
package cn.tormerio.base.views;

import android.view.View;

import cn.tormerio.base.product_level3.OnItemClickListener;

final class Tab2ItemClickHandler implements OnItemClickListener {

	final Product_Level3TabTwoView view;

	Tab2ItemClickHandler(Product_Level3TabTwoView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View view, int index) {
		// keys.get throws if index is outside keys.
		this.view.selectedKey = this.view.keys.get(index);
		this.view.selectedIndex = index;
		// An index beyond itemsByGroup still updates the selection but leaves items unchanged.
		if (index < this.view.itemsByGroup.size()) {
			this.view.items.clear();
			this.view.items.addAll(this.view.itemsByGroup.get(index));
			this.view.adapter.notifyDataSetChanged();
		}
	}

}
