/*
 * Error helpers for the security SDK. getStackString turns a throwable's full stack trace into a
 * string. logMessage joins lines with newlines into one error-level log entry under a single tag.
 */
package com.alipay.mobilesecuritysdk.task;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 初始化出错时的错误信息
 */
final class ErrorReporter {
	private static final String TAG = "mobilesecuritysdk";

	static String getStackString(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	static void logMessage(List<String> message) {
		StringBuilder sb = new StringBuilder();
		for (String line : message) {
			// Every line, the last one included, ends in a newline. An empty list logs an empty
			// message.
			sb.append(line).append('\n');
		}
		Log.e(TAG, sb.toString());
	}
}
