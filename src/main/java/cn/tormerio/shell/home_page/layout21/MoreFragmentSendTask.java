/*
 * Runnable that forwards a tab id and animation flag to the fragment's more-tab fragment, casting
 * it to AppsMoreFragment, which throws if it holds another type.
 */
package cn.tormerio.shell.home_page.layout21;

import cn.tormerio.base.AppsMoreFragment;

final class MoreFragmentSendTask implements Runnable {
	final Home_PageLayout21Fragment fragment;
	final String tabId;
	final boolean animated;
    
    MoreFragmentSendTask(Home_PageLayout21Fragment fragment, String tabId, boolean animated) {
        this.fragment = fragment;
        this.tabId = tabId;
        this.animated = animated;
    }

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(tabId, animated);
	}

}
