/*
 * Holds a fragment and grid index so that a delayed Handler post can later call direct for that
 * index.
 */
package cn.tormerio.shell.more.layout4;

final class DirectRunnable implements Runnable {
	
	final MoreLayout4Fragment  moreLayout4Fragment; 
	final int index;
	
	DirectRunnable(MoreLayout4Fragment f, int index) {
		this.moreLayout4Fragment =  f;
		this.index = index;
	}
	
	@Override
	public final void run() {
		moreLayout4Fragment.direct(index);
	}
}
