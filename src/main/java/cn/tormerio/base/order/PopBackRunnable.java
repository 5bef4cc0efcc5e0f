/*
 * Delayed step of PaySuccessListener. It reaches the pay fragment through parentListener and pops
 * the navigation stack once when fromSource is "member", otherwise twice.
 */
package cn.tormerio.base.order;

final class PopBackRunnable implements Runnable {

	final PaySuccessListener parent;

	PopBackRunnable(PaySuccessListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (this.parent.parentListener.payFragment.fromSource.equalsIgnoreCase("member")) {
			this.parent.parentListener.payFragment.navigationFragment.pop();
		} else {
			this.parent.parentListener.payFragment.navigationFragment.pop(2);
		}
	}
}
