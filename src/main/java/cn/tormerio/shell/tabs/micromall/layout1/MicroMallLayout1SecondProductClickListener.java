/*
 * Click handler for the second product in a row of the mall home list. It looks up the stored row
 * position in the adapter's items, takes entry 1 of that row's mSpecialPageInfoList, and pushes a
 * product detail fragment for that entry's id.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallProductLayout1DetailFragment;

/**
 * 点击一行中的第二个商品，进入商品详情
 */
final class MicroMallLayout1SecondProductClickListener implements View.OnClickListener {

	final MicroMallLayout1Adapter adapter;
	final int position;

	MicroMallLayout1SecondProductClickListener(MicroMallLayout1Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// If items is null or shorter than the stored position, the click does nothing.
		if (adapter.items != null && position < adapter.items.size()) {
			// The row needs at least two entries and a non-null second one. A row with only one
			// product ignores the click.
			if (adapter.items.get(position).getmSpecialPageInfoList() != null && adapter.items.get(position).getmSpecialPageInfoList().size() >= 2 && adapter.items.get(position).getmSpecialPageInfoList().get(1) != null) {
				AppsFragmentInfo info = new AppsFragmentInfo();
				// The detail page gets the current fragment's tab ID and a fixed product title.
				info.setCustomizeTabId(adapter.fragment.fragmentInfo.getCustomizeTabId());
				info.setTitle(adapter.context.getResources().getString(R.string.micromall_products));
				Bundle bundle = new Bundle();
				bundle.putSerializable("mId", adapter.items.get(position).getmSpecialPageInfoList().get(1).getId());
				MicroMallProductLayout1DetailFragment fragment = new MicroMallProductLayout1DetailFragment();
				fragment.setArguments(bundle);
				adapter.fragment.navigationFragment.pushNext(fragment, true);
				// fragmentInfo is assigned after pushNext, on the same fragment object.
				fragment.fragmentInfo = info;
			}
		}
	}
}
