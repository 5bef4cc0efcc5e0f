/*
 * Handles a click on a product row by opening the product detail fragment. The row's product id is
 * passed under the "id" key, and the fragment is pushed onto the activity's root navigation
 * fragment.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.product_level3.Product_Level3Layout1GroupDetailFragment;
import cn.tormerio.base.vo.GroupShopListBean;

final class GroupShopClickListener implements View.OnClickListener {
	final GroupShopListAdapter adapter;
	final GroupShopListBean bean;

	GroupShopClickListener(GroupShopListAdapter groupShopListAdapter,
			GroupShopListBean bean) {
		adapter = groupShopListAdapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View view) {
		// The adapter's context must be an AppsFragmentActivity; any other context makes this cast
		// throw ClassCastException.
		AppsFragmentActivity appsFragmentActivity = (AppsFragmentActivity) adapter.context;
		Product_Level3Layout1GroupDetailFragment product_Level3Layout1GroupDetailFragment = new Product_Level3Layout1GroupDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", bean.getId());
		product_Level3Layout1GroupDetailFragment.setArguments(bundle);
		appsFragmentActivity.rootFragment.pushNext(
				product_Level3Layout1GroupDetailFragment, true);
	}

}
