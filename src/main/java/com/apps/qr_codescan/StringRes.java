package com.apps.qr_codescan;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 扫描界面用到的文字资源
 */
public final class StringRes {
	// 取景框下方的提示
	public static final int scan_hint = R.string.scan_hint;
}
