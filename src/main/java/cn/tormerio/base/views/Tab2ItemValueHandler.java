/*
 * Handles value clicks in Product_Level3TabTwoView. It reports the group index and key chosen
 * earlier by Tab2ItemClickHandler along with the clicked index, then gives choiceListener the
 * clicked index.
 */
package cn.tormerio.base.views;

import android.view.View;

import cn.tormerio.base.product_level3.OnItemClickListener;

final class Tab2ItemValueHandler implements OnItemClickListener {

	final Product_Level3TabTwoView view;

	Tab2ItemValueHandler(Product_Level3TabTwoView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View view, int index) {
		if (this.view.valueListener != null) {
			this.view.valueListener.getValue(this.view.selectedIndex, index, this.view.selectedKey, true);
		}
		if(this.view.choiceListener!=null){
			this.view.choiceListener.chioceValue(index);
		}
	}
}
