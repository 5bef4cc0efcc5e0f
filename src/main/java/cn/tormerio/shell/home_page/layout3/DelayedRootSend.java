/*
 * Runnable that, when run, pops the activity's root fragment stack back to its root and then asks
 * the home fragment to open one tab with the card-number flag set.
 */
package cn.tormerio.shell.home_page.layout3;

final class DelayedRootSend implements Runnable {
	final Home_PageLayout3FragmentActivity activity;
	final Home_PageLayout3Fragment fragment;
	final String customizeTabId;
	final int index;

	DelayedRootSend(Home_PageLayout3FragmentActivity activity, Home_PageLayout3Fragment fragment, String customizeTabId, int index) {
    	this.activity = activity;
    	this.fragment = fragment;
		this.customizeTabId = customizeTabId;
		this.index = index;
    }
	
    public final void run() {
    	activity.rootFragment.popToRoot();
    	fragment.sendDirect(customizeTabId,index,true);
    }
}
