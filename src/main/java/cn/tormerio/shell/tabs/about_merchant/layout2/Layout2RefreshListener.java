/*
 * Forwards a pull-to-refresh to the layout2 fragment's initData, which posts a new request for the
 * merchant data.
 */
package cn.tormerio.shell.tabs.about_merchant.layout2;

import cn.tormerio.base.views.RefreshListener;

final class Layout2RefreshListener implements RefreshListener {
	final About_MerchantLayout2Fragment fragment;

	Layout2RefreshListener(About_MerchantLayout2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.initData();
	}
}
