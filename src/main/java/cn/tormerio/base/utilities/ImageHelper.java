/*
 * Static helpers that show a network image as an ImageView background, backed by files in the
 * app's private storage. A URL maps to a file name through its MD5 hex string. setBitmapWithURL
 * may first rewrite the URL with a size suffix. It then decodes the cached bytes if that file
 * exists, or otherwise gives the URL to an ImageDownloadTask. writeCache stores bytes under the
 * same naming, so later reads find them.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * {@link ImageHelper}
 * <p>
 * 【功能说明】
 * </p>
 * 辅助类
 */
public final class ImageHelper {

	// 缓存 Map
	private static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();


	/**
	 * 
	 * {@link cacheKey}
	 * <p>
	 * 【功能说明】创建缓存文件名
	 * </p>
	 */
	static String cacheKey(String url) {
		// MD5 gives the same 32-character name for the same URL, so writes and reads meet. If MD5
		// is unavailable, the current time in milliseconds is used, and it differs between calls.
		String key = md5s(url);

		return null == key ? String.valueOf(System.currentTimeMillis()) : key;
	}
	
	/**
	 * 
	 * {@link writeCache}
	 * <p>
	 * 【功能说明】写入缓存图片
	 * </p>
	 */
	static void writeCache(Context context, String url, byte[] bytes) {
		String key = cacheKey(url);
		try {
			// MODE_PRIVATE replaces any existing file of that name in the app's internal files
			// directory. Any failure is printed and ignored, so the caller gets no error.
			FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
			fos.write(bytes);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * {@link readCache}
	 * <p>
	 * 【功能说明】读取缓存图片
	 * </p>
	 */
	private static byte[] readCache(Context context, String url) {
        byte[] bytes = null;
        // The result stays null when no file exists or when reading fails. The read loop stops
        // when read returns -1 at end of file.
        if (hasCache(context, url)) {
            String key = cacheKey(url);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream fis = null;
            try {
            	fis = context.openFileInput(key);
            	byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = fis.read(buffer)) > 0) {
                    baos.write(buffer, 0, count);
                }
                fis.close();
                bytes = baos.toByteArray();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }
	
	/**
	 * 
	 * {@link hasCache}
	 * <p>
	 * 【功能说明】判断是否有缓存图片
	 * </p>
	 */
	private static boolean hasCache(Context context, String url) {
        String key = cacheKey(url);
        boolean has = false;
        try {
            // Existence is tested by actually opening the file, so any exception, not only a
            // missing file, counts as no cache.
            FileInputStream fis = context.openFileInput(key);
            fis.close();
            has = true;
        } catch (Exception e) {
            has = false;
        }
        return has;
    }


	
	
	/**
	 * 
	 * {@link md5s}
	 * <p>
	 * 【功能说明】字符串进行MD5加密
	 * </p>
	 */
	public static String md5s(String iDataSource) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform's default charset, so that charset decides how non-ASCII
			// URLs are hashed.
			md5.update(iDataSource.getBytes());
			byte b[] = md5.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Java bytes are signed, so adding 256 maps -128..-1 to 128..255. A leading zero
				// pads values below 16, so each byte becomes exactly two hex digits; for example,
				// -1 becomes "ff" and 10 becomes "0a".
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();

		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			return null;
		}
	}
	

	public static void setBitmapWithURL(ImageView imageView, String url) {
		setBitmapWithURL(imageView, url, 80, 80);
	}

	public static void setBitmapWithURL(ImageView imageView, String url,
			int scaledWidth, int scaledHeight) {

		if (url == null || url.length() == 0) {
			return;
		}
		
		String update = String.format("_r%dx%d", scaledWidth, scaledHeight);
		int dot = url.lastIndexOf(".");
		// With 80x80, "img/a.jpg" becomes "img/a_r80x80.jpg". The suffix is inserted only when the
		// last dot comes after the last slash, so a final segment with no extension is left as is.
		String updateURL = dot > url.lastIndexOf("/") ? url.substring(0, dot)
				+ update
				+ url.substring(dot,
						url.length()) : url;
		
		// The rewritten URL is used unless the sizes sum below zero. setBitmapWithURLNoScale
		// passes -1 and -1, which sum to -2, and so keeps the original URL.
		url = (scaledWidth + scaledHeight) >= 0 ? updateURL : url;
		
		// The cache is looked up by the possibly rewritten URL, so scaled and unscaled requests
		// for one image use separate files.
		if (hasCache(imageView.getContext(), url)) {
			byte[] bytes = readCache(imageView.getContext(), url);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			imageView.setBackgroundDrawable(drawable);
		} else {
			ImageDownloadTask task = new ImageDownloadTask(imageView);
			task.execute(url);
		}
	}

	public static void setBitmapWithURLNoScale(ImageView imageView, String url) {
		setBitmapWithURL(imageView, url, -1, -1);
	}

	
	/**
	 * 
	 * {@link dealImageURL}
	 * <p>
	 * 【功能说明】在图片地址的扩展名前插入后缀
	 * </p>
	  * @param oriURL 原图片地址
	  * @param ext 插入的后缀
	  * @return 处理后的地址
	 */
	public static String dealImageURL(String oriURL, String ext){
		String strurl = oriURL;
		StringBuffer urlStr = new StringBuffer();
		if(!TextUtils.isEmpty(oriURL)){

			// Splits at the last dot, so a non-empty URL is expected to contain one. For example,
			// "img/a.png" with "_s" gives "img/a_s.png". A null or empty URL is returned
			// unchanged.
			String oldExt = oriURL.substring(oriURL.lastIndexOf("."),oriURL.length());
			
			urlStr.append(oriURL.substring(0, oriURL.lastIndexOf(".")))
					.append(ext).append(oldExt);
			strurl = urlStr.toString();
		} 
		return strurl;
	}
	
}
