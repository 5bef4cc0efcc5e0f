/*
 * Opens the shop detail screen for the branch at a fixed position in the order detail fragment's
 * branch list, passing that branch's id under the key "Id".
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.product_level3.Product_Level3Layout1ShopDetailFragment;

final class ShopDetailClickListener implements View.OnClickListener {
	final MemberLayout1_MyOrderDetailFragment fragment;
	final int position;

	ShopDetailClickListener(MemberLayout1_MyOrderDetailFragment fragment,
			int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Product_Level3Layout1ShopDetailFragment shopdetail = new Product_Level3Layout1ShopDetailFragment();
		Bundle bundle = new Bundle();
		// The branch is looked up when the click happens, so the fragment's order must still hold
		// a branch at this position.
		bundle.putString("Id", fragment.order.getBranchInfoList().get(position).getId());
		shopdetail.setArguments(bundle);
		fragment.navigationFragment.pushNext(shopdetail, true);
	}
}
