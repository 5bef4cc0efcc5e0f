/*
 * Wraps Log.d, Log.e and Log.i behind a static DEBUG flag; String.valueOf turns a null message
 * into "null".
 */
package cn.tormerio.base.utilities;

import android.util.Log;

/**
 * 日志工具，DEBUG为false时不输出
 */
public final class LogUtils {
	/**
	 * The flag is public and not final, so it can be switched at runtime, and every later call
	 * checks it.
	 */
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (DEBUG)
			Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (DEBUG)
			Log.i(tag, String.valueOf(msg));
	}
}
