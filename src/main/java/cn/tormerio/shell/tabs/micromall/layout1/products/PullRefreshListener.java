/*
 * Turns a pull-to-refresh into a category reload with isRefresh true and updateCount false;
 * CategoryLoadCallback then reloads products once categories arrive. Load-more does nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import cn.tormerio.base.views.OnLoadMoreRefreshListener;

/**
 * 下拉刷新。。。
 * 
 */

final class PullRefreshListener implements OnLoadMoreRefreshListener {
	final MicroMallLayout1ProductsFragment fragment;

	PullRefreshListener(MicroMallLayout1ProductsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.onCancelLoadingDialog();
		fragment.loadCategories(true, false);// 加载商品和产品分类条数新数据

	}

	@Override
	public void onLoadMore() {
	}
}
