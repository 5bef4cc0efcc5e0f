/*
 * A delayed step that pops the activity's fragment stack to its root, then asks the home fragment
 * to select the target tab with popBack true.
 */
package cn.tormerio.shell.home_page.layout12;

final class PopToRootSendRunnable implements Runnable {
    final Home_PageLayout12FragmentActivity activity;
    final Home_PageLayout12Fragment fragment;
    final String tabId;
    final int index;

    PopToRootSendRunnable(Home_PageLayout12FragmentActivity activity,
                          Home_PageLayout12Fragment fragment, String tabId, int index) {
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
