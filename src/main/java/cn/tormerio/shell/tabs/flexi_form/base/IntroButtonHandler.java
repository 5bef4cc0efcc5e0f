/*
 * Calls the fragment's onCancelLoadingDialog for any message it receives, whatever the message
 * holds.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.os.Handler;
import android.os.Message;

/**
 * 事件 UI线程（用于隐藏载入数据框）
 */

final class IntroButtonHandler extends Handler {
	
	private final Flexi_Form_BaseIntroButtonDetailFragment owner;
	
	IntroButtonHandler(Flexi_Form_BaseIntroButtonDetailFragment introButtonDetailFragment){
		// The no-argument Handler constructor binds to the creating thread's Looper, and
		// handleMessage runs on that thread.
		super();
		this.owner = introButtonDetailFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.onCancelLoadingDialog();
	}

}
