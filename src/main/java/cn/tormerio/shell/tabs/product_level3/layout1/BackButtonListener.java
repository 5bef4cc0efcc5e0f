/*
 * Handles a back press for the layout fragment by letting its tab view process the press and then
 * rebuild the tab buttons.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import cn.tormerio.base.AppsBackListener;

final class BackButtonListener implements AppsBackListener {
	final Product_Level3Layout1Fragment fragment;

	BackButtonListener(Product_Level3Layout1Fragment product_Level3Layout1Fragment) {
		fragment = product_Level3Layout1Fragment;
	}
	@Override
	public final void appsBackListener() {
		// The tab view handles the back press first, so the buttons rebuilt next reflect the state
		// after going back.
		fragment.tabView.onPressBack();
		fragment.tabView.initButton();
	}

}
