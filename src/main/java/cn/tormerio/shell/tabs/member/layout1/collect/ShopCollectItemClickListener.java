/*
 * Opens the detail page for the clicked saved shop: its record id goes into a Bundle under Id and
 * the new detail fragment is pushed on the collect fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.product_level3.Product_Level3Layout1ShopDetailFragment;

/** 点击收藏的商家，打开商家详情 */
final class ShopCollectItemClickListener implements AdapterView.OnItemClickListener {
	final MemberLayout1_MyCollectFragment fragment;

	ShopCollectItemClickListener(MemberLayout1_MyCollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position indexes the fragment's shops list directly, the same list the adapter was
		// given.
		bundle.putString("Id", fragment.shops.get(position).getRecordId());
		Product_Level3Layout1ShopDetailFragment detail = new Product_Level3Layout1ShopDetailFragment();
		detail.setArguments(bundle);
		fragment.navigationFragment.pushNext(detail, true);
	}
}
