/*
 * Opens the detail page for the shop currently selected on the map. It passes that shop's id under
 * the "Id" argument and pushes the page onto the activity's root fragment.
 */
package cn.tormerio.base.product_level3;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.GroupShopBean;

/**
 * 地图详细信息按钮
 **/
final class ShopDetailClickListener implements View.OnClickListener {
	final Product_Level3Layout1ShopMapFragment fragment;
	public ShopDetailClickListener(
			Product_Level3Layout1ShopMapFragment product_Level3Layout1ShopMapFragment) {
		this.fragment = product_Level3Layout1ShopMapFragment;
	}

	@Override
	public final void onClick(View arg0) {
		// This local variable shadows the field, so this.fragment is needed below to reach the map
		// fragment.
		Product_Level3Layout1ShopDetailFragment fragment = new Product_Level3Layout1ShopDetailFragment();
		Bundle args = new Bundle();
		args.putString("Id", this.fragment.shops.get(this.fragment.selectedIndex).getId());
		fragment.setArguments(args);
		((AppsFragmentActivity) this.fragment.activity).rootFragment.pushNext(fragment,true);
	}

}
