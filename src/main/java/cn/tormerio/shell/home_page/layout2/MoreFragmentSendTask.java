/*
 * Deferred step, posted by sendDirect 50 ms after select(4), that forwards a tab id and a jump
 * flag to the fragment's More fragment as an AppsMoreFragment.
 */
package cn.tormerio.shell.home_page.layout2;

import cn.tormerio.base.AppsMoreFragment;

final class MoreFragmentSendTask implements Runnable {

    final Home_PageLayout2Fragment fragment;
    final String tabId;
    final boolean needJump;

    MoreFragmentSendTask(Home_PageLayout2Fragment fragment, String tabId, boolean needJump) {
        this.fragment = fragment;
        this.tabId = tabId;
        this.needJump = needJump;
    }

    @Override
    public final void run() {
        ((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, needJump);
    }
}
