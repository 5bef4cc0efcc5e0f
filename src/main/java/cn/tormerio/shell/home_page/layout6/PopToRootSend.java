/*
 * Deferred task that pops the activity's root fragment back to its root, then has the fragment
 * open the given tab by id and index with the existence check on.
 */
package cn.tormerio.shell.home_page.layout6;

final class PopToRootSend implements Runnable {
	final Home_PageLayout6FragmentActivity activity;
	final Home_PageLayout6Fragment fragment;
	final String tabId;
	final int index;

	PopToRootSend(Home_PageLayout6FragmentActivity activity, Home_PageLayout6Fragment fragment, String tabId, int index) {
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
