/*
 * Records the chosen radius option on the shop fragment: it updates the tab title and looks up the
 * radius in radiusValues by index. The list reloads from page 1 only when isShow is true.
 */
package cn.tormerio.base.product_level3;

import cn.tormerio.base.views.Tab1ValueListener;

/**
 * 商家地理位置范围转换
 **/
final class RegionPickListener implements Tab1ValueListener {
	final Product_Level3Layout1ShopFragment fragment;

	RegionPickListener(Product_Level3Layout1ShopFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void getValue(int radiusIndex, String title,boolean isShow) {
		
		fragment.radiusIndex = radiusIndex;// 得到范围的索引
		fragment.updateTabTitle(fragment.radiusTabView, title);
		fragment.radius = fragment.radiusValues[radiusIndex];// 范围半径
		if(isShow){
			fragment.initData(1);
		}
	}
}
