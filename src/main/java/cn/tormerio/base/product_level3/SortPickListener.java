/*
 * Stores the chosen sort option on the shop fragment and renames the sort tab. It maps the index
 * to a sort value through typeValues, so index 1 selects typeValues[1]. The list reloads from page
 * 1 only when isShow is true.
 */
package cn.tormerio.base.product_level3;

import cn.tormerio.base.views.Tab1ValueListener;

/**
 * 商家排序转换
 **/
final class SortPickListener implements Tab1ValueListener {
	final Product_Level3Layout1ShopFragment fragment;

	SortPickListener(Product_Level3Layout1ShopFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void getValue(int typeIndex, String title,boolean isShow) {
		
		fragment.typeIndex = typeIndex;// 得到排序类型的索引

		fragment.updateTabTitle(fragment.shopTypeTabView, title);
		
		fragment.searchType = fragment.typeValues[typeIndex];// 排序类型
		if(isShow){
			fragment.initData(1);
		}
	}
}
