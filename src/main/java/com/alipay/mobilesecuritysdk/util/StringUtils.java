/*
 * String helper. isBlank treats null, empty text and all-whitespace text such as " \t" as blank.
 */
package com.alipay.mobilesecuritysdk.util;

/**
 * 字符串工具
 */
public final class StringUtils {

	// null、空串或只有空白字符
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
