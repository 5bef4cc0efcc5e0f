/*
 * Holds a fragment and grid index so that a delayed Handler post can later call direct for that
 * index.
 */
package cn.tormerio.shell.more.layout3;

final class DirectRunnable implements Runnable {
	
	final MoreLayout3Fragment  more_layout3_Fragment; 
	final int index;
	
	DirectRunnable(MoreLayout3Fragment f, int index) {
		this.more_layout3_Fragment = f;
		this.index = index;
	}
	
	@Override
	public final void run() {
		more_layout3_Fragment.direct(index);
	}
}
