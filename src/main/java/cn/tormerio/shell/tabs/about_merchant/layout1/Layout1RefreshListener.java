/*
 * Forwards a pull-to-refresh to the layout1 fragment's initData, which posts a new request for the
 * merchant data.
 */
package cn.tormerio.shell.tabs.about_merchant.layout1;

import cn.tormerio.base.views.RefreshListener;

final class Layout1RefreshListener implements RefreshListener {
	final About_MerchantLayout1Fragment fragment;

	Layout1RefreshListener(About_MerchantLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.initData();
	}
}
