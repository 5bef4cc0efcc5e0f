/*
 * Click handler that forwards every click to onPressBack of the bound Product_Level3TabView.
 */
package cn.tormerio.base.views;

import android.view.View;

final class PressBackClickListener implements View.OnClickListener {
	
	final Product_Level3TabView view;

	PressBackClickListener(Product_Level3TabView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		this.view.onPressBack();
	}
}
