/*
 * Runnable that creates an IdUpdater, initializes it with the stored context and parameter map,
 * then updates the id using the shared Config.updateOption.
 */
package com.alipay.mobilesecuritysdk.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 初始化并更新id，失败时上报错误信息
 */
final
class InitTask implements Runnable {
	final Config callback;
	private final Context context;
	private final Map params;

	InitTask(Config callback, Context context, Map params) {
		this.callback = callback;
		this.context = context;
		this.params = params;
	}

	@Override
	public final void run() {
		try {
			final IdUpdater idUpdater = new IdUpdater();
			idUpdater.Init(context, params);
			// 更新id
            idUpdater.UpdateId(this.context, Config.updateOption);
		} catch (Throwable e) {
			List<String> message = new ArrayList<String>();
			// On any failure, the tid and utdid entries are logged only when longer than 20
			// characters, cut to their first 20. Shorter or absent ones are left out, and the
			// stack trace is always added last.
			if ((this.params.get("tid") != null)
					&& (((String) this.params.get("tid")).length() > 20)) {
				message.add(((String) this.params.get("tid")).substring(0, 20));
			}
			if ((this.params.get("utdid") != null)
					&& (((String) this.params.get("utdid")).length() > 20)) {
				message.add(((String) this.params.get("utdid")).substring(0,
						20));
			}
			message.add(ErrorReporter.getStackString(e));
			ErrorReporter.logMessage(message);
		}
	}
}
