/*
 * Delayed step of sendDirectFromNormalTab: when run, it first pops the activity's root fragment
 * stack back to its root, then redirects the fragment to the tab id and list position with flag
 * true.
 */
package cn.tormerio.shell.home_page.layout23;

final class PopAndSendRunnable implements Runnable {
	final Home_PageLayout23FragmentActivity	activity;
	final Home_PageLayout23Fragment				fragment;
	final String						tabId;
	final int							position;
	
	PopAndSendRunnable(Home_PageLayout23FragmentActivity activity, Home_PageLayout23Fragment fragment, String tabId, int position) {
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(tabId, position, true);
	}
}
