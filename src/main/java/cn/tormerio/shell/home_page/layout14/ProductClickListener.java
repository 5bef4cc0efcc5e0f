/*
 * Click handler for a hot-product row. It opens a group detail page for the product at the
 * position captured when the row was bound, pushing it onto the current fragment's navigation
 * stack.
 */
package cn.tormerio.shell.home_page.layout14;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.product_level3.Product_Level3Layout1GroupDetailFragment;

final class ProductClickListener implements View.OnClickListener {
    final HotProductAdapter adapter;
    final int position;

    ProductClickListener(HotProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Requires the adapter's context to be an AppsFragmentActivity, or the cast throws.
        AppsFragment f = ((AppsFragmentActivity) adapter.context).GetCurrentFragment();
        Bundle b = new Bundle();
        Product_Level3Layout1GroupDetailFragment fragment = new Product_Level3Layout1GroupDetailFragment();
        b.putSerializable("id", adapter.items.get(position).getId());
        fragment.setArguments(b);
        f.navigationFragment.pushNext(fragment, true);
    }
}
