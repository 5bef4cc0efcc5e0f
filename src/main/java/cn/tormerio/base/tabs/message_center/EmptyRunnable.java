/*
 * Runnable that holds the list fragment, but its run method does nothing.
 */
package cn.tormerio.base.tabs.message_center;

final class EmptyRunnable implements Runnable {
	
	private final Message_CenterLayoutBaseFragment fragment;
	
	EmptyRunnable(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void run() {
		
	}
}
