/*
 * Runnable that, when run, forwards a tab id and card-number flag to the home fragment's More
 * screen through its sendDirect, once that screen has had time to load.
 */
package cn.tormerio.shell.home_page.layout3;

import cn.tormerio.base.AppsMoreFragment;

final class DelayedMoreSend implements Runnable {
	final Home_PageLayout3Fragment fragment;
	final String customizedTabId;
	final boolean isFromCardNo;
    DelayedMoreSend(Home_PageLayout3Fragment fragment, String customizedTabId, boolean isFromCardNo) {
    	this.fragment = fragment;
		this.customizedTabId = customizedTabId;
		this.isFromCardNo = isFromCardNo;
    }
    public final void run() {
    	((AppsMoreFragment)fragment.moreFragment).sendDirect(customizedTabId,isFromCardNo);
    }
}
