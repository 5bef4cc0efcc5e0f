/* Stand-in for the Alipay SDK, mobile security part (支付宝安全SDK 的替身): no Alipay security server here. */
package com.alipay.mobilesecuritysdk.task;

import android.content.Context;

import java.util.Map;

/**
 * 终端 id 的更新：这里没有支付宝的安全服务器，只记下参数，不更新
 */
public class IdUpdater {
	private Map params;

	public void Init(Context context, Map params) {
		this.params = params;
	}

	public void UpdateId(Context context, int option) {
	}
}
