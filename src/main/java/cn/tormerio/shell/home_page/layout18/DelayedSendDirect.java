/*
 * Runnable that, when run, hands a tab id and select flag to the fragment's More page through
 * AppsMoreFragment.sendDirect, so the call can be posted for later.
 */
package cn.tormerio.shell.home_page.layout18;

import cn.tormerio.base.AppsMoreFragment;

final class DelayedSendDirect implements Runnable {
	final Home_PageLayout18Fragment fragment;
	final String tabId;
	final boolean selectTab;

	DelayedSendDirect(Home_PageLayout18Fragment fragment, String tabId, boolean selectTab) {
		this.fragment = fragment;
		this.tabId = tabId;
		this.selectTab = selectTab;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, selectTab);
	}
}
