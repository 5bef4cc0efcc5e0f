/*
 * Runnable posted by the layout21 activity: pops the activity's root fragment back to its root,
 * then switches the home fragment to the tab with animation, in that order.
 */
package cn.tormerio.shell.home_page.layout21;

final class PopAndSendDirectTask implements Runnable {
	final Home_PageLayout21FragmentActivity activity;
	final Home_PageLayout21Fragment fragment;
    final String tabId;
	final int index;
	
	PopAndSendDirectTask(Home_PageLayout21FragmentActivity activity, Home_PageLayout21Fragment fragment, String tabId, int index) {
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
