/* Stand-in for the Alipay SDK, mobile security part (支付宝安全SDK 的替身): no Alipay security server here. */
package com.alipay.mobilesecuritysdk.util;

/**
 * 字符串工具
 */
public final class StringUtils {
	/** null、空串或全是空白 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
