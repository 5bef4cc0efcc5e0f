/*
 * Tracks the total megabytes of files cached under an app-specific directory and clears that
 * directory's files when the total passes a limit or is reset. The running total is stored through
 * PrefsConfig under the key "LocalCachedImageSize", where -1 means unset or just reset.
 * appendCachedSize takes the file name from a URL, finds the file in the directory from
 * getCacheDirectory and adds its size; the five-argument form runs checkCacheSpaceLimit first.
 * clearAllCache writes -1 and lets checkCacheSpaceLimit do the clearing. getIMEI and
 * isAvaiableSpace are separate device queries, and the singleton has no instance fields.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.File;

public final class CacheUtils {
	private static CacheUtils instance;
	
	private CacheUtils() {
	}
	
	/**
	 * Uses the external storage root when it is mounted, otherwise a path under
	 * data/data/<package>. If the directory is missing it tries mkdir, then falls back to mkdirs
	 * when parents are absent. The path is returned even if creating the directory fails.
	 */
	private static String getCacheDirectory(Context context, String name) {
		String path;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/" + name;
        } else {
        	path = "data/data/" + context.getPackageName() + "/" + name;
        }
		File f = new File(path);
		if (!f.exists()) {
			if (!f.mkdir()) {
				f.mkdirs();
			}
		}
		return path;
	}
	
	/**
	 * Creates the single instance lazily inside a synchronized block, so concurrent first calls
	 * get the same object.
	 */
	public static CacheUtils getInstance() {
		synchronized ("AppsDeviceUtil") {
			if (instance == null) {
				instance = new CacheUtils();
			}
			return instance;
		}
	}
	
	/**
	 * Adds the size of the file named by the URL's last path segment to the stored total, with no
	 * limit check. For example, "a/b.jpg" gives "b.jpg"; a URL with no slash is used whole because
	 * lastIndexOf returns -1. A missing file has length 0 and adds nothing.
	 */
	public final void appendCachedSize(Context context, String preference, String url, String cachePath) {
		synchronized ("appendCachedSize") {
			if (url != null && !url.equals("")) {
				String filename = url.substring(url.lastIndexOf("/") + 1);
				String path = CacheUtils.getCacheDirectory(context, context.getPackageName() + "/" + cachePath);
				File file = new File(path + "/" + filename);
				// Converts bytes to megabytes: 524288 bytes gives 0.5.
				float current = file.length() / (1024.0f * 1024.0f);
				float cur = (Float) PrefsConfig.readConfig(context, preference, "LocalCachedImageSize", -1.0f, 3);
				// A stored -1 counts as 0 before this file's size is added.
				PrefsConfig.saveConfig(context, preference, "LocalCachedImageSize", (cur <= -1.0f ? 0.0f : cur) + current, 3, true);
			}
		}
	}
	
	/**
	 * Same as the four-argument form, but checkCacheSpaceLimit runs first. A reset or over-limit
	 * total therefore clears the directory before this file is measured, and its size starts a new
	 * count.
	 */
	public final void appendCachedSize(Context context, String preference, String url, String cachePath, float cacheSize) {
		synchronized ("appendCachedSize") {
			if (url != null && !url.equals("")) {
				String filename = url.substring(url.lastIndexOf("/") + 1);
				checkCacheSpaceLimit(context, preference, cachePath, cacheSize);		
				String path = CacheUtils.getCacheDirectory(context, context.getPackageName() + "/" + cachePath);
				File file = new File(path + "/" + filename);
				float currentSize = file.length() / (1024.0f * 1024.0f);
				float cur = (Float) PrefsConfig.readConfig(context, preference, "LocalCachedImageSize", -1.0f, 3);
				if (cur <= -1.0f) {
					cur = 0.0f;
				}
				float totalSize = cur + currentSize;
				LogUtils.e("size", totalSize + " = " + cur + " + " + currentSize);
				PrefsConfig.saveConfig(context, preference, "LocalCachedImageSize", totalSize, 3, true);
			}
		}
	}
	
	/**
	 * Both branches do the same work: delete every file under the cache directory but keep its
	 * subdirectories, recreate the directory, and store -1. This happens when the stored total is
	 * -1 or above stdSize in megabytes. With a limit of 50.0, a total of 50.2 triggers it and
	 * exactly 50.0 does not.
	 */
	public final void checkCacheSpaceLimit(Context context, String preference, String cachePath, float stdSize) {
		float cur = (Float) PrefsConfig.readConfig(context, preference, "LocalCachedImageSize", -1.0f, 3);
		LogUtils.e("checkCacheSpaceLimit", cur + " |");
		if(cur <= -1.0f) {
			String name = context.getPackageName() + "/" + cachePath;
			String path = CacheUtils.getCacheDirectory(context, name);
			File f = new File(path);
			if(f.exists()) {
				deleteFolderFile(path, true, false);
			}
			f.mkdirs();
			PrefsConfig.saveConfig(context, preference, "LocalCachedImageSize", -1.0f, 3, true);
			LogUtils.e("== -1", "删除缓冲区");
		} else 
		if(cur > stdSize) {
			String name = context.getPackageName() + "/" + cachePath;
			String path = CacheUtils.getCacheDirectory(context, name);
			File f = new File(path);
			if(f.exists()) {
				deleteFolderFile(path, true, false);
			}
			f.mkdirs();
			PrefsConfig.saveConfig(context, preference, "LocalCachedImageSize", -1.0f, 3, true);
			LogUtils.e(">> " + stdSize, "删除缓冲区");
		}
	}
	
	/**
	 * Writing -1 first makes checkCacheSpaceLimit take its -1 branch, so the directory is cleared
	 * whatever limit is passed.
	 */
	public final void clearAllCache(Context context, String preference, String cachePath) {
		PrefsConfig.saveConfig(context, preference, "LocalCachedImageSize", -1.0f, 3, true);
		checkCacheSpaceLimit(context, preference, cachePath, 1.0f);
	}
	
	/**
	 * Deletes depth-first. With deleteThisPath true, regular files are deleted. A directory is
	 * deleted only if it is empty afterwards and isDelEmpty is true, so passing false keeps the
	 * directory tree. A path that CommonUtils.stringIsEmpty reports as empty does nothing.
	 */
	public final void deleteFolderFile(String filePath, boolean deleteThisPath, boolean isDelEmpty) {
		if (!CommonUtils.stringIsEmpty(filePath)) {
			File file = new File(filePath);
			if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					// Children always get deleteThisPath true, so every file below the root is
					// removed.
					deleteFolderFile(files[i].getAbsolutePath(), true,isDelEmpty);
				}
			}
			if (deleteThisPath) {
				if (!file.isDirectory()) {
					LogUtils.e("delete", file.getAbsolutePath() + " |");
					file.delete();
				} else {
					if (file.listFiles().length == 0 && isDelEmpty) {
						file.delete();
					}
				}
			}
		}
	}
	
	/**
	 * Returns the telephony device id, or "" when the id is null or the call throws.
	 */
	public final String getIMEI(Context context) {
		String deviceId = "";
		
		try {
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if(deviceId == null) {
				deviceId = "";
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return deviceId;
	}
	
	/**
	 * Returns true only when external storage is mounted and its free space in whole megabytes is
	 * strictly greater than sizeMb. For example, 2560 free blocks of 4096 bytes is 10485760 bytes,
	 * or 10 MB, so sizeMb 10 gives false and 9 gives true.
	 */
	public final boolean isAvaiableSpace(int sizeMb) {
		boolean flag = false;
		String sdcard = Environment.getExternalStorageState();// 判断sd卡是否存在
		if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getPath();
			StatFs sf = new StatFs(path);
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();// 获取SD卡的空闲空间
			// Integer division truncates, so 10.9 MB counts as 10.
			long sizes = availCount * blockSize / 1024 / 1024;// 将单位换成M
			LogUtils.d("剩余空间", "availableSpare = " + sizes);
			if (sizes > sizeMb) {
				flag = true;
			}
		}
		return flag;
	}
}
