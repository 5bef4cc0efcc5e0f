/*
 * Pull-to-refresh callback that calls the merchant fragment's initData to request the merchant
 * data again.
 */
package cn.tormerio.shell.tabs.about_merchant.layout4;

import cn.tormerio.base.views.RefreshListener;

/** 下拉刷新：重新请求商家信息 */
final class MerchantRefreshListener implements RefreshListener {
	final About_MerchantLayout4Fragment fragment;

	MerchantRefreshListener(About_MerchantLayout4Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.initData();
	}
}
