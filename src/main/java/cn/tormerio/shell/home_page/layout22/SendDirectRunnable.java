/*
 * When run, forwards the tab id and animated flag to the fragment's moreFragment cast to
 * AppsMoreFragment; a moreFragment of any other type throws ClassCastException.
 */
package cn.tormerio.shell.home_page.layout22;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectRunnable implements Runnable {
	final Home_PageLayout22Fragment fragment;
	final String			tabId;
	final boolean			animated;

	SendDirectRunnable(Home_PageLayout22Fragment fragment, String tabId, boolean animated) {
		this.fragment = fragment;
		this.tabId = tabId;
		this.animated = animated;
	}

	@Override
	public final void run() {
		((AppsMoreFragment)fragment.moreFragment).sendDirect(tabId, animated);
	}
}
