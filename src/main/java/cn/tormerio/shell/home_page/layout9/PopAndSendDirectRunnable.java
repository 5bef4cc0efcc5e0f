/*
 * Delayed task posted by sendDirectFromNormalTab. It first pops the activity's root fragment stack
 * back to its root, then asks the home fragment to open the tab at index with flag true.
 */
package cn.tormerio.shell.home_page.layout9;

final class PopAndSendDirectRunnable implements Runnable {
	private final Home_PageLayout9Fragment fragment;
	private final String tabId;
	private final int index;
	private final Home_PageLayout9FragmentActivity activity;

	PopAndSendDirectRunnable(Home_PageLayout9FragmentActivity activity, Home_PageLayout9Fragment fragment,
			String tabId, int index) {
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.index = index;
	}
	@Override
	public final void run() {
		activity.rootFragment
		.popToRoot();
		fragment.sendDirect(tabId, index, true);
	}

}
