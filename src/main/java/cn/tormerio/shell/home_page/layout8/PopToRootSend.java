/*
 * Deferred task posted by the layout-8 activity: it pops the root fragment back to its root, then
 * has the fragment open the tab with the existence check on.
 */
package cn.tormerio.shell.home_page.layout8;

final class PopToRootSend implements Runnable {
	final Home_PageLayout8FragmentActivity activity;
	final Home_PageLayout8Fragment fragment;
	final String tabId;
	final int index;

	PopToRootSend(Home_PageLayout8FragmentActivity activity, Home_PageLayout8Fragment fragment, String tabId, int index) {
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
