/*
 * Exposes two string resource ids from the app's R class as constants for network code.
 * upload_failed points at the upload_image_faile resource.
 */
package cn.tormerio.res;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 网络库用到的提示文字
 */
public final class Strings {
	public static final int invalid_file = R.string.invalid_file;
	public static final int upload_failed = R.string.upload_image_faile;
}
