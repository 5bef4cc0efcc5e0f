/*
 * Deferred navigation step: when run, it pops the container's root fragment back to its root. For
 * tab positions of 5 or more, it also forwards the tab id to that root fragment as an
 * AppsMoreFragment with enterTab set.
 */
package cn.tormerio.shell.home_page.layout15;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

final class PopToRootAndSendMoreRunnable implements Runnable
{
	final Home_PageLayout15FragmentActivity activity;
	final AppsFragmentContainerActivity container;
	final int index;
	final String tabId;
	
	PopToRootAndSendMoreRunnable(Home_PageLayout15FragmentActivity activity, AppsFragmentContainerActivity container, int index, String tabId)
	{
		this.activity = activity;
		this.container = container;
		this.index = index;
		this.tabId = tabId;
	}

	@Override
	public final void run()
	{
		container.rootFragment.popToRoot();
		// Positions 0 to 4 stop after the pop; the cast requires the root fragment to be an
		// AppsMoreFragment.
		if(index >= 5)
		{
			((AppsMoreFragment)container.rootFragment).sendDirect(tabId, true);
		}
	}
}
