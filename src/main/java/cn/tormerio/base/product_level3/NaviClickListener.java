/*
 * Forwards every click on the map's navigation button to the map fragment's NaviButton method,
 * ignoring the clicked view.
 */
package cn.tormerio.base.product_level3;

import android.view.View;

/**
 * 地图导航按钮
 **/
final class NaviClickListener implements View.OnClickListener {
	final Product_Level3Layout1ShopMapFragment fragment;
	public NaviClickListener(
			Product_Level3Layout1ShopMapFragment product_Level3Layout1ShopMapFragment) {
		this.fragment = product_Level3Layout1ShopMapFragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.NaviButton();
	}
}
