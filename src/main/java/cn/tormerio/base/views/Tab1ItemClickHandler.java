/*
 * Handles item clicks in Product_Level3TabOneView. It stores and reports the clicked entry of
 * values together with its index, then passes the index to choiceListener.
 */
package cn.tormerio.base.views;

import android.view.View;

import cn.tormerio.base.product_level3.OnItemClickListener;

final class Tab1ItemClickHandler implements OnItemClickListener {

	final Product_Level3TabOneView view;

	Tab1ItemClickHandler(Product_Level3TabOneView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View view, int index) {
		if (this.view.valueListener != null) {
			// selectedValue changes only when valueListener is set. index must be within values.
			this.view.selectedValue = this.view.values[index];
			this.view.valueListener.getValue(index, this.view.values[index], true);
		}
		if(this.view.choiceListener != null) {
			this.view.choiceListener.chioceValue(index);
		}
	}
}
