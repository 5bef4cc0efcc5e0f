/*
 * Deferred step, posted one second later by sendDirectFromNormalTab. It pops the activity's root
 * fragment back to its root, then makes the fragment jump to the tab at the stored index.
 */
package cn.tormerio.shell.home_page.layout2;

final class PopToRootSendTask implements Runnable {

    final Home_PageLayout2FragmentActivity activity;
    final Home_PageLayout2Fragment fragment;
    final String tabId;
    final int index;

    PopToRootSendTask(Home_PageLayout2FragmentActivity activity, Home_PageLayout2Fragment fragment, String tabId, int index) {
        this.activity = activity;
        this.fragment = fragment;
        this.tabId = tabId;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.rootFragment.popToRoot();
        fragment.sendDirect(this.tabId, this.index, true);
    }
}
