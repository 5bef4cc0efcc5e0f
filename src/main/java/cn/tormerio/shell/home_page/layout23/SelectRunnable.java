/*
 * When run, pops the fragment back to its root and then selects the given flat item position, in
 * that order.
 */
package cn.tormerio.shell.home_page.layout23;

final class SelectRunnable implements Runnable {
	final Home_PageLayout23Fragment fragment;
	final int position;

	SelectRunnable(Home_PageLayout23Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.popToRoot();
		fragment.select(position);
	}
}
