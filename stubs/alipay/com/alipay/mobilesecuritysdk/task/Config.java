/* Stand-in for the Alipay SDK, mobile security part (支付宝安全SDK 的替身): no Alipay security server here. */
package com.alipay.mobilesecuritysdk.task;

/**
 * 安全 SDK 的配置
 */
public class Config {
	/** 更新 id 的方式 */
	public static int updateOption;
}
