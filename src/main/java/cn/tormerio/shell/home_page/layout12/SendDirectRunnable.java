/*
 * A delayed step that forwards a tab id and flag to the home fragment's stored More fragment, run
 * after select(4) has pushed and stored it.
 */
package cn.tormerio.shell.home_page.layout12;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectRunnable implements Runnable {
    final Home_PageLayout12Fragment fragment;
    final String tabId;
    final boolean flag;

    SendDirectRunnable(Home_PageLayout12Fragment fragment, String tabId, boolean flag) {
        this.fragment = fragment;
        this.tabId = tabId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, flag);
    }
}
