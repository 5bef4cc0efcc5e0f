package cn.tormerio.base.tabs.message_center;

final class EmptyRunnable implements Runnable {
	
	private final Message_CenterLayoutBaseFragment fragment;
	
	EmptyRunnable(Message_CenterLayoutBaseFragment frd1) {
		this.fragment = frd1;
	}
	
	public final void run() {
		
	}
}
