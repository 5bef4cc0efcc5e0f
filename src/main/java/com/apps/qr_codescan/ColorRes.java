package com.apps.qr_codescan;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 扫描界面用到的颜色资源
 */
public final class ColorRes {
	// 取景框外的背景
	public static final int mask_color = R.color.mask_color;
	// 解码成功后的背景
	public static final int result_color = R.color.result_color;
	// 可能的条码坐标点
	public static final int point_color = R.color.point_color;
}
