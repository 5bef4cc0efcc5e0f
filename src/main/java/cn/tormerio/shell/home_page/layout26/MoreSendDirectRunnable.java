/*
 * A deferred call that makes the fragment's moreFragment open tabId, with the given animation
 * flag. moreFragment must be an AppsMoreFragment, or the cast fails.
 */
package cn.tormerio.shell.home_page.layout26;

import cn.tormerio.base.AppsMoreFragment;

final class MoreSendDirectRunnable implements Runnable {
    final Home_PageLayout26Fragment fragment;
    final String tabId;
    final boolean animated;

    MoreSendDirectRunnable(Home_PageLayout26Fragment fragment, String tabId, boolean animated) {
        this.fragment = fragment;
        this.tabId = tabId;
        this.animated = animated;
    }

    @Override
    public final void run() {
        ((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, animated);
    }
}
