/*
 * Runnable that returns the container's root fragment to its root. When level is 5 or more, it
 * then calls sendDirect with the target on that root fragment.
 */
package cn.tormerio.shell.home_page.layout14;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

final class PopToRootRunnable implements Runnable {
    final Home_PageLayout14FragmentActivity activity;
    final AppsFragmentContainerActivity containerActivity;
    final int level;
    final String target;

    PopToRootRunnable(Home_PageLayout14FragmentActivity activity, AppsFragmentContainerActivity containerActivity, int level, String target) {
        this.activity = activity;
        this.containerActivity = containerActivity;
        this.level = level;
        this.target = target;
    }

    @Override
    public void run() {
        containerActivity.rootFragment.popToRoot();
        // The cast requires the root fragment to be an AppsMoreFragment whenever level reaches 5.
        if (level >= 5) {
            ((AppsMoreFragment) containerActivity.rootFragment).sendDirect(target, true);
        }
    }
}
