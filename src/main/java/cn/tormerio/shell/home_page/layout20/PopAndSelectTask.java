/*
 * Runnable that returns the navigation stack to its root, then selects the tab at the given index.
 */
package cn.tormerio.shell.home_page.layout20;

final class PopAndSelectTask implements Runnable {
	final Home_PageLayout20Fragment fragment;
	final int index;
	
	PopAndSelectTask(Home_PageLayout20Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.navigationFragment.popToRoot();
		fragment.select(index);
	}
}
