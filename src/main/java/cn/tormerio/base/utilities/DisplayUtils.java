/*
 * Converts dp to pixels using the screen density.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

/**
 * 屏幕单位换算
 */
public final class DisplayUtils {

	/** dip转px */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}
}
