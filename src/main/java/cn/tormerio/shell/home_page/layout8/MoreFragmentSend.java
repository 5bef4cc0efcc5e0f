/*
 * Deferred task that forwards a tab id and flag to the fragment's stored More page; sendDirect
 * posts it 50 ms after selecting that page.
 */
package cn.tormerio.shell.home_page.layout8;

import cn.tormerio.base.AppsMoreFragment;

final class MoreFragmentSend implements Runnable {
	final Home_PageLayout8Fragment fragment;
	final String tabId;
	final boolean animated;

	MoreFragmentSend(Home_PageLayout8Fragment fragment, String tabId, boolean animated) {
		this.fragment = fragment;
		this.tabId = tabId;
		this.animated = animated;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, animated);
	}
}
