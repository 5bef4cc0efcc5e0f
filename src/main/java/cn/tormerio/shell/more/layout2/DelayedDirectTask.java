/*
 * When run, it calls the layout2 fragment's direct with the stored position; sendDirect posts it
 * after 200 ms.
 */
package cn.tormerio.shell.more.layout2;

final class DelayedDirectTask implements Runnable {
	final MoreLayout2Fragment fragment;
	final int position;

	DelayedDirectTask(MoreLayout2Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.direct(position);
	}
}
