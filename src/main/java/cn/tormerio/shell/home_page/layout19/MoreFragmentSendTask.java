/*
 * Deferred step that forwards a tab id and a jump flag to the layout-19 fragment's More fragment,
 * cast to AppsMoreFragment. That field must be set before the step runs.
 */
package cn.tormerio.shell.home_page.layout19;

import cn.tormerio.base.AppsMoreFragment;

final class MoreFragmentSendTask implements Runnable {

    final Home_PageLayout19Fragment fragment;
    final String tabId;
    final boolean needJump;

    MoreFragmentSendTask(Home_PageLayout19Fragment fragment, String tabId, boolean needJump) {
        this.fragment = fragment;
        this.tabId = tabId;
        this.needJump = needJump;
    }

    @Override
    public final void run() {
        ((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, needJump);
    }
}
