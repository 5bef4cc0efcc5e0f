/*
 * Runnable that clears the fragment's swipe hint text and redraws the list, swallowing any
 * exception without a trace.
 */
package cn.tormerio.base.tabs.message_center;

final class RefreshRunnable implements Runnable{
	private final Message_CenterLayoutBaseFragment fragment;
	
	RefreshRunnable(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void run() {
		try{
			fragment.swipeHintsView.setText("");
			fragment.listAdapter.notifyDataSetChanged();
		} catch (Exception ex){
			
		}
	}
}
