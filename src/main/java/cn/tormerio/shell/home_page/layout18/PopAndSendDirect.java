/*
 * Runnable that, when run, first pops the activity's root fragment stack back to its root and then
 * asks the home fragment to open the tab at the stored index, in that order.
 */
package cn.tormerio.shell.home_page.layout18;

final class PopAndSendDirect implements Runnable {
	final Home_PageLayout18FragmentActivity activity;
	final Home_PageLayout18Fragment fragment;
	final String tabId;
	final int index;

	PopAndSendDirect(Home_PageLayout18FragmentActivity activity, Home_PageLayout18Fragment fragment, String tabId, int index) {
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(tabId, index, true);
	}
}
