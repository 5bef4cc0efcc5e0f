/*
 * Encodes a bitmap as PNG bytes, where the quality of 100 is ignored because PNG is lossless. When
 * needRecycle is true the bitmap is recycled after encoding, so callers must not use it again.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 位图转字节数组（微信分享的缩略图用）
 */
public final class BitmapBytes {

	/**
	 * 位图压缩成PNG字节数组
	 * @param bmp 位图
	 * @param needRecycle 转换后是否回收位图
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
