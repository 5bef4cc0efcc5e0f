/*
 * Delayed step posted by Home_PageLayout17Fragment.sendDirect that forwards a tab id and flag to
 * that fragment's moreFragment, which must be set and be an AppsMoreFragment by then.
 */
package cn.tormerio.shell.home_page.layout17;

import cn.tormerio.base.AppsMoreFragment;

final class MoreFragmentSendRunnable implements Runnable 
{
	final Home_PageLayout17Fragment fragment;
	final String customizeTabId;
	final boolean sendFlag;
	
	MoreFragmentSendRunnable(Home_PageLayout17Fragment fragment, String customizeTabId, boolean sendFlag)
	{
		this.fragment = fragment;
		this.customizeTabId = customizeTabId;
		this.sendFlag = sendFlag;
	}
	
	@Override 
	public final void run() 
	{ 
		((AppsMoreFragment)fragment.moreFragment).sendDirect(customizeTabId, sendFlag);
	}
}
