/*
 * Click handler for a recommended-branch row. On tap it opens a shop detail page for the item at
 * the position captured when the row was bound, by pushing a new fragment onto the current
 * fragment's navigation stack.
 */
package cn.tormerio.shell.home_page.layout14;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopDetailFragment;

final class BranchClickListener implements View.OnClickListener {
	final RecommendBranchAdapter adapter;
	final int position;
	BranchClickListener(RecommendBranchAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		AppsFragment f = ((AppsFragmentActivity) adapter.context).GetCurrentFragment();
		Bundle b = new Bundle();
		Product_Level3Layout1ShopDetailFragment fragment = new Product_Level3Layout1ShopDetailFragment();
		// The Bundle key is case-sensitive; here it is "Id" with a capital I.
		b.putSerializable("Id", adapter.items.get(position).getId());
		fragment.setArguments(b);
		f.navigationFragment.pushNext(fragment, true);
	}
}
