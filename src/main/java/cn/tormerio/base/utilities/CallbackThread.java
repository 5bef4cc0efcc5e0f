/*
 * Thread that runs the Producer and sends its result to the handler; if the Producer throws, the
 * message is still sent with a null obj.
 */
package cn.tormerio.base.utilities;

import android.os.Handler;
import android.os.Message;

/**
 * 异步调用时的回调线程。
 */
final class CallbackThread extends Thread {
	private final Producer task;
	private final Handler handler;
	
	CallbackThread(Producer task, Handler handler) {
		this.task = task;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		Object result = null;
		Message msg = new Message();
		
		try {
			result = task.callback();
			msg.obj = result;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		handler.sendMessage(msg);
	}
}
