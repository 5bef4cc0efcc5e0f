/*
 * Pops the list fragment's navigation fragment when run, so the pop can be posted to a handler
 * instead of running inline.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

/**
 * pop当前的view
 */
final class PopNavigationRunnable implements Runnable {

	final SQPhoto_H_Info_Tab_Level2Layout1ListFragment fragment;
	
	PopNavigationRunnable(SQPhoto_H_Info_Tab_Level2Layout1ListFragment layout1ListFragment) {
		fragment = layout1ListFragment;
	}

	@Override
	public final void run() {
		fragment.navigationFragment.pop();
	}
}
