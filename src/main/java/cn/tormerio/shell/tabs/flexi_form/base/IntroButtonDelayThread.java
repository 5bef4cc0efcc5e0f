/*
 * Waits one second off the UI thread, then sends an empty Message to the owning fragment's
 * handler.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.os.Message;

/**
 * 线程 子线程（用于隐藏载入数据框）
 */
final class IntroButtonDelayThread extends Thread {
	
	private final Flexi_Form_BaseIntroButtonDetailFragment owner;
	
	IntroButtonDelayThread(Flexi_Form_BaseIntroButtonDetailFragment introButtonDetailFragment){
		super();
		this.owner = introButtonDetailFragment;
	}

	@Override
	public final void run() {

		try {
			Thread.sleep(1000);
			owner.handler.sendMessage(new Message());
		} catch (InterruptedException e) {
			// If the thread is interrupted, the message is never sent.
			e.printStackTrace();
		}
	}

}
