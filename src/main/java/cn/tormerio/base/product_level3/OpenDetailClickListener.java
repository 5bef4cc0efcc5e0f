/*
 * Click listener that builds a detail fragment for the given id and pushes it onto the activity's
 * root navigation fragment. The shop flag chooses the shop or the group detail screen. The context
 * must be an AppsFragmentActivity, or the cast in onClick throws.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;

/**
 * 详情页里的列表项点击：打开该团购或该商家的详情
 */
final class OpenDetailClickListener implements View.OnClickListener {
	final Context context;
	final boolean shop;
	final String id;

	OpenDetailClickListener(Context context, boolean shop, String id) {
		this.context = context;
		this.shop = shop;
		this.id = id;
	}

	@Override
	public final void onClick(View view) {
		AppsFragment detail;
		Bundle bundle = new Bundle();
		if (shop) {
			detail = new Product_Level3Layout1ShopDetailFragment();
			// The two detail fragments read different argument keys, Id and id, so each branch
			// uses its own spelling.
			bundle.putString("Id", id);
		} else {
			detail = new Product_Level3Layout1GroupDetailFragment();
			bundle.putString("id", id);
		}
		detail.setArguments(bundle);
		((AppsFragmentActivity) context).rootFragment.pushNext(detail, true);
	}
}
