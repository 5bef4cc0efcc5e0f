/*
 * Handles a tap on the first product of a row: it builds a new fragment info for the products
 * screen and pushes a product detail fragment, giving it the product id as an argument.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallProductLayout1DetailFragment;

final class MicroMallLayout1ProductClickListener implements View.OnClickListener {

	final MicroMallLayout1Adapter adapter;
	final int position;
	
	MicroMallLayout1ProductClickListener(MicroMallLayout1Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		//进入商品
		if(adapter.items!=null&&position<adapter.items.size()){
			if (adapter.items.get(position).getmSpecialPageInfoList() != null && adapter.items.get(position).getmSpecialPageInfoList().size() > 0 && adapter.items.get(position).getmSpecialPageInfoList().get(0) != null) {
				// 重新设置fragmentinfo
				AppsFragmentInfo oldInfo = adapter.fragment.fragmentInfo;
				// Copies the tab id, system tab name and layout from the old info and sets the
				// products title. This replaces the list fragment's own fragmentInfo as well.
				adapter.fragment.fragmentInfo = new AppsFragmentInfo();
				adapter.fragment.fragmentInfo.setCustomizeTabId(oldInfo.getCustomizeTabId());
				adapter.fragment.fragmentInfo.setTitle(adapter.context.getResources().getString(R.string.micromall_products));
				adapter.fragment.fragmentInfo.setSysTabName(oldInfo.getSysTabName());
				adapter.fragment.fragmentInfo.setLayout(oldInfo.getLayout());
				Bundle bundle = new Bundle();
				// The detail fragment reads the product id under the key "mId".
				bundle.putSerializable("mId", adapter.items.get(position).getmSpecialPageInfoList().get(0).getId());
				MicroMallProductLayout1DetailFragment fragment = new MicroMallProductLayout1DetailFragment();
				fragment.setArguments(bundle);
				adapter.fragment.navigationFragment.pushNext(fragment, true);
				// The detail fragment and the list fragment end up sharing the same
				// AppsFragmentInfo object.
				fragment.fragmentInfo  = adapter.fragment.fragmentInfo;
			}
		}
	}

}
