/*
 * Runnable that calls the fragment's direct with the stored position when it runs; sendDirect
 * posts it with a 200 ms delay.
 */
package cn.tormerio.shell.more.layout1;

/**
Task to direct the tab delayed
*/
final class DelayedDirectTask implements Runnable {
	final MoreLayout1Fragment fragment;
	final int position;

	DelayedDirectTask(MoreLayout1Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.direct(position);
	}
}
