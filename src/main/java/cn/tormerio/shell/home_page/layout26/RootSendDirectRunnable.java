/*
 * Delayed jump posted by the activity when the target tab is not current. run calls the root
 * fragment's sendDirect with the tab id, the tab's index in the all-tab list, and false.
 */
package cn.tormerio.shell.home_page.layout26;

final class RootSendDirectRunnable implements Runnable{
    final Home_PageLayout26Fragment fragment;
    final Home_PageLayout26FragmentActivity activity;
    final String tabId;
    final int index;
    RootSendDirectRunnable(Home_PageLayout26FragmentActivity activity, Home_PageLayout26Fragment fragment, String tabId, int index) {
        this.fragment = fragment;
        this.activity = activity;
        this.tabId = tabId;
        this.index = index;
    }

    @Override
    public final void run() {
        fragment.sendDirect(tabId, index, false);
    }
}
