/*
 * Opens MicroMallProductLayout1DetailFragment for the tapped cart row. It builds a new
 * AppsFragmentInfo with the old tab id, system tab name and layout plus the products title. It
 * then passes the row's record id under "mId" and pushes the detail screen.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallProductLayout1DetailFragment;

/** Click listener to navigate to mall product detail from a cart row */
final class CartItemClickListener implements View.OnClickListener {
	final int position;
	final MicroMallLayout1CarListAdapter host;

	CartItemClickListener(MicroMallLayout1CarListAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AppsFragmentInfo previousInfo = host.fragment.fragmentInfo;
		// The new info replaces the cart fragment's own and is then given to the detail fragment,
		// so both hold the same object.
		host.fragment.fragmentInfo = new AppsFragmentInfo();
		host.fragment.fragmentInfo.setCustomizeTabId(previousInfo.getCustomizeTabId());
		host.fragment.fragmentInfo.setTitle(host.context.getResources().getString(R.string.micromall_products));
		host.fragment.fragmentInfo.setSysTabName(previousInfo.getSysTabName());
		host.fragment.fragmentInfo.setLayout(previousInfo.getLayout());
		Bundle bundle = new Bundle();
		bundle.putSerializable("mId", host.items.get(position).getRecordId());
		MicroMallProductLayout1DetailFragment detail = new MicroMallProductLayout1DetailFragment();
		detail.hideComposer = true;
		detail.setArguments(bundle);
		host.fragment.navigationFragment.pushNext(detail, true);
		detail.fragmentInfo = host.fragment.fragmentInfo;
	}
}
