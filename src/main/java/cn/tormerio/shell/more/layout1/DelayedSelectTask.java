/*
 * Runnable that calls the fragment's select with the stored position when it runs; sendDirect
 * posts it with a 200 ms delay.
 */
package cn.tormerio.shell.more.layout1;

/**
Task to select the tab delayed
*/
final class DelayedSelectTask implements Runnable {
	final MoreLayout1Fragment fragment;
	final int position;

	DelayedSelectTask(MoreLayout1Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.select(position);
	}
}
