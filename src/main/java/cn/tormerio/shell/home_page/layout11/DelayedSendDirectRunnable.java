/*
 * Home_PageLayout11Fragment.sendDirect posts this 50 ms after select(4) has opened the More tab.
 * When run, it forwards the tab id and flag to the stored moreFragment, cast to AppsMoreFragment.
 */
package cn.tormerio.shell.home_page.layout11;

import cn.tormerio.base.AppsMoreFragment;

final class DelayedSendDirectRunnable implements Runnable {
	final Home_PageLayout11Fragment fragment;
	final String tabId;
	final boolean selectTab;

	DelayedSendDirectRunnable(Home_PageLayout11Fragment fragment,
			String tabId, boolean selectTab) {
		this.fragment = fragment;
		this.tabId = tabId;
		this.selectTab = selectTab;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, selectTab);
	}
}
