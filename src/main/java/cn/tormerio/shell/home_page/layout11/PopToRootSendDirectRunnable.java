/*
 * The activity posts this with a 1000 ms delay. When run, it pops the root fragment's stack to its
 * root, then calls sendDirect with true so the target tab is selected afresh.
 */
package cn.tormerio.shell.home_page.layout11;

final class PopToRootSendDirectRunnable implements Runnable {
	final Home_PageLayout11FragmentActivity activity;
	final Home_PageLayout11Fragment fragment;
	final String tabId;
	final int index;

	PopToRootSendDirectRunnable(
			Home_PageLayout11FragmentActivity activity,
			Home_PageLayout11Fragment fragment, String tabId,
			int index) {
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
