/*
 * When run, posts an empty message with what 0 to the pay fragment's handler, to be delivered 1.5
 * seconds later.
 */
package cn.tormerio.base.order;

final class PayDelayTask implements Runnable {

	final Product_OrderPayFragment payFragment;

	PayDelayTask(Product_OrderPayFragment payFragment) {
		super();
		this.payFragment = payFragment;
	}

	@Override
	public final void run() {
		payFragment.handler.sendEmptyMessageDelayed(0, 1500);
	}
}
