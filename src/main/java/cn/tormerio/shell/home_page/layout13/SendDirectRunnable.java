/*
 * Delayed task that forwards a tab id to the More fragment held by the home fragment, passing
 * forceSelect on. moreFragment must already be set, and be an AppsMoreFragment, when this runs.
 */
package cn.tormerio.shell.home_page.layout13;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectRunnable implements Runnable {
	final Home_PageLayout13Fragment fragment;
	final String tabId;
	final boolean forceSelect;

	SendDirectRunnable(Home_PageLayout13Fragment fragment, String tabId,
			boolean forceSelect) {
		this.fragment = fragment;
		this.tabId = tabId;
		this.forceSelect = forceSelect;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId,
				forceSelect);
	}
}
