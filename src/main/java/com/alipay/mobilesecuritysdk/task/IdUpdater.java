/*
 * Saves the "tid" and "utdid" entries of a parameter map into private shared preferences. Init
 * must run first to supply the map. UpdateId writes only when its option equals
 * Config.updateOption.
 */
package com.alipay.mobilesecuritysdk.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobilesecuritysdk.util.StringUtils;

import java.util.Map;

/**
 * 保存终端id(tid、utdid)
 */
final class IdUpdater {
	private static final String PREFS = "mobilesecuritysdk";
	private Map params;

	void Init(Context context, Map params) {
		this.params = params;
	}

	void UpdateId(Context context, int option) {
		if (option != Config.updateOption || params == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		for (String key : new String[] { "tid", "utdid" }) {
			String value = (String) params.get(key);
			// Blank values are skipped, so a blank id never overwrites one already stored under
			// that key.
			if (!StringUtils.isBlank(value)) {
				editor.putString(key, value);
			}
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
