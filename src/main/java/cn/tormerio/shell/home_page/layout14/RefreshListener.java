/*
 * Forwards a pull-to-refresh event to the layout-14 home fragment, which reloads its content
 * through initData.
 */
package cn.tormerio.shell.home_page.layout14;

import cn.tormerio.base.views.OnPullRefreshListener;

/**
 * 刷新监听
 *
 */
final class RefreshListener implements OnPullRefreshListener {
	final Home_PageLayout14Fragment fragment;
	
	RefreshListener(Home_PageLayout14Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.initData();
	}
}
