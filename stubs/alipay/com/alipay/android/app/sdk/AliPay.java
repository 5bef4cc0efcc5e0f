/* Stand-in for the Alipay SDK (支付宝SDK 的替身): no Alipay app or payment server here, a payment is never made. */
package com.alipay.android.app.sdk;

import android.content.Context;

/**
 * 支付：这里没有支付宝客户端和收银台，pay 答“用户中途取消”（6001）。
 * 只有测试可以把 paid 设为 true，让 pay 答“支付成功”（9000）
 */
public class AliPay {
	/** 仅供测试：为 true 时支付成功；默认未支付 */
	public static boolean paid = false;

	private final Context context;

	public AliPay(Context context) {
		this.context = context;
	}

	/** 按订单串支付，阻塞到支付结束，返回结果串 resultStatus={..};memo={..};result={..} */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
