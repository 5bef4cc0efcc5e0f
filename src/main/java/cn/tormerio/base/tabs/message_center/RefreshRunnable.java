package cn.tormerio.base.tabs.message_center;

final class RefreshRunnable implements Runnable{
	private final Message_CenterLayoutBaseFragment fragment;
	
	RefreshRunnable(Message_CenterLayoutBaseFragment frd1) {
		this.fragment = frd1;
	}
	
	public final void run() {
		try{
			fragment.swipeHintsView.setText("");
			fragment.listAdapter.notifyDataSetChanged();
		} catch (Exception ex){
			
		}
	}
}
