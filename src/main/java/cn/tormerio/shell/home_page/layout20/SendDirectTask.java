/*
 * Deferred step posted by the layout20 activity: when run, it switches the home fragment to the
 * given tab id and index without animation.
 */
package cn.tormerio.shell.home_page.layout20;

final class SendDirectTask implements Runnable {
	final Home_PageLayout20FragmentActivity activity;
	final Home_PageLayout20Fragment fragment;
    final String tabId;
	final int index;
	
	SendDirectTask(Home_PageLayout20FragmentActivity activity, Home_PageLayout20Fragment fragment, String tabId, int index) {
		this.activity = activity;
		this.fragment = fragment;
        this.tabId = tabId;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.sendDirect(tabId, index, false);
	}
}
