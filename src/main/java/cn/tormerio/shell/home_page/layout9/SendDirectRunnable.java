/*
 * Delayed task posted by Home_PageLayout9Fragment.sendDirect after select(5). It reads
 * moreFragment when it runs, casts it to AppsMoreFragment and forwards the tab id and flag to it.
 */
package cn.tormerio.shell.home_page.layout9;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectRunnable implements Runnable {
	private final Home_PageLayout9Fragment fragment;
	private final String tabId;
	private final boolean direct;

	SendDirectRunnable(Home_PageLayout9Fragment fragment, String tabId, boolean direct) {
		this.fragment = fragment;
		this.tabId = tabId;
		this.direct = direct;
	}
	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(
				tabId, direct);
	}

}
