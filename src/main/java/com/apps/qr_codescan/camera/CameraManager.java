/*
 * Lazily created singleton that computes the scan viewfinder rectangle once from the system
 * display metrics and then keeps returning that same Rect.
 */
package com.apps.qr_codescan.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 扫描相机的管理：取景框的位置
 */
public final class CameraManager {
	private static CameraManager cameraManager;
	private Rect framingRect;

	public static synchronized CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	/**
	 * 取景框：屏幕正中的正方形，边长为屏幕短边的3/4
	 */
	public synchronized Rect getFramingRect() {
		// Computed only once, so a later rotation or screen size change does not update it.
		if (framingRect == null) {
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			// Example: a 1080×1920 screen gives size 810, left 135 and top 555.
			int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
			int left = (metrics.widthPixels - size) / 2;
			int top = (metrics.heightPixels - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}
}
