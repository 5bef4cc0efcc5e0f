/*
 * Holds a fragment and grid index so that a delayed Handler post can later call select for that
 * index.
 */
package cn.tormerio.shell.more.layout4;

final class SelectRunnable implements Runnable {
	
	final MoreLayout4Fragment  moreLayout4Fragment; 
	final int index;
	
	SelectRunnable(MoreLayout4Fragment f, int index) {
		this.moreLayout4Fragment =  f;
		this.index = index;
	}
	
	@Override
	public final void run() {
		moreLayout4Fragment.select(index);
	}
}
