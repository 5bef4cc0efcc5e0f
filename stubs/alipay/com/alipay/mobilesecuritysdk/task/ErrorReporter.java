/* Stand-in for the Alipay SDK, mobile security part (支付宝安全SDK 的替身): no Alipay security server here. */
package com.alipay.mobilesecuritysdk.task;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 错误上报：这里没有上报服务器，写到日志里
 */
public class ErrorReporter {
	public static String getStackString(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static void logMessage(List<String> message) {
		Log.w("mobilesecuritysdk", String.valueOf(message));
	}
}
