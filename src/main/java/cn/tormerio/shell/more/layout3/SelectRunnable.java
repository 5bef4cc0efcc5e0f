/*
 * Holds a fragment and grid index so that a delayed Handler post can later call select for that
 * index.
 */
package cn.tormerio.shell.more.layout3;

final class SelectRunnable implements Runnable {
	
	final MoreLayout3Fragment  more_layout3_Fragment; 
	final int index;
	
	SelectRunnable(MoreLayout3Fragment f, int index) {
		this.more_layout3_Fragment = f;
		this.index = index;
	}
	
	@Override
	public final void run() {
		more_layout3_Fragment.select(index);
	}
}
