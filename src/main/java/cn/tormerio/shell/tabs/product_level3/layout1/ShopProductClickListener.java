/*
 * Handles a click on one product row inside a shop row by opening the product detail fragment. The
 * product's id is passed under the "id" key, and the fragment is pushed onto the activity's root
 * navigation fragment.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.product_level3.Product_Level3Layout1GroupDetailFragment;
import cn.tormerio.base.vo.GroupShopBean;

final class ShopProductClickListener implements View.OnClickListener {
	final ShopListAdapter adapter;
	final GroupShopBean shop;
	/**
	 * Indexes the shop's product list and is read only at click time, so it must still be in range
	 * then.
	 */
	final int position;

	ShopProductClickListener(ShopListAdapter shopListAdapter,
			GroupShopBean shop, int i) {
		adapter = shopListAdapter;
		this.shop = shop;
		position = i;
	}

	@Override
	public final void onClick(View view) {
		// The adapter's context must be an AppsFragmentActivity; otherwise this cast throws.
		AppsFragmentActivity appsFragmentActivity = (AppsFragmentActivity) adapter.context;
		Product_Level3Layout1GroupDetailFragment product_Level3Layout1GroupDetailFragment = new Product_Level3Layout1GroupDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", shop.getProductVOList().get(position)
				.getId());
		product_Level3Layout1GroupDetailFragment.setArguments(bundle);
		appsFragmentActivity.rootFragment.pushNext(
				product_Level3Layout1GroupDetailFragment, true);
	}

}
