/*
 * Delayed step posted by the layout 17 activity: it pops the activity's root fragment back to its
 * root, then asks the home fragment to open the tab at the given index with enterTab true.
 */
package cn.tormerio.shell.home_page.layout17;

final class PopToRootAndSendDirectRunnable implements Runnable
{
	final Home_PageLayout17FragmentActivity activity;
	final Home_PageLayout17Fragment fragment;
	final String tabId;
	final int index;
	
	PopToRootAndSendDirectRunnable(Home_PageLayout17FragmentActivity activity, Home_PageLayout17Fragment fragment, String tabId, int index)
	{
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.index = index;
	}
	@Override
	public final void run()
	{
		activity.rootFragment.popToRoot();
		
		fragment.sendDirect(tabId, index, true);
	}
}
