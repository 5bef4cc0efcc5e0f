/*
 * Sets the fixed payment title on the given MicroMallLayout1CarOrderFromFragment each time it is
 * run.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

/** Runnable that sets fragment title to '在线支付' */
final class OnlinePayTitleRunnable implements Runnable {
	final MicroMallLayout1CarOrderFromFragment fragment;

	OnlinePayTitleRunnable(MicroMallLayout1CarOrderFromFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setTitle("在线支付");
	}
}
