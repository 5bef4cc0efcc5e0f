/*
 * Runnable posted 50 ms after the fragment opens its More tab; it forwards the tab id and flag to
 * that More fragment's sendDirect.
 */
package cn.tormerio.shell.home_page.layout6;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectTask implements Runnable {

	final Home_PageLayout6Fragment fragment;

	final String tabId;

	final boolean flag;

	SendDirectTask(Home_PageLayout6Fragment fragment, String tabId, boolean flag) {
		this.fragment = fragment;

		this.tabId = tabId;
		this.flag = flag;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, flag);

	}

}
