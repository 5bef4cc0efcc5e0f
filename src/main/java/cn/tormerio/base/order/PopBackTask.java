/*
 * Performs the same navigation pop as PopBackRunnable, but is reached from
 * PaySuccessDialogListener: one level for a "member" source, two otherwise.
 */
package cn.tormerio.base.order;

final class PopBackTask implements Runnable {

	final PaySuccessDialogListener host;

	PopBackTask(PaySuccessDialogListener host) {
		super();
		this.host = host;
	}

	@Override
	public final void run() {
		if (this.host.payFragment.fromSource.equalsIgnoreCase("member")) {
			this.host.payFragment.navigationFragment.pop();
		} else {
			this.host.payFragment.navigationFragment.pop(2);
		}
	}
}
