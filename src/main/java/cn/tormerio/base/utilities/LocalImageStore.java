/*
 * Saves and reads images on external storage, falling back to the app data directory when
 * getStoragePath(context, path) finds no mounted card, and decodes bundled resources through a
 * name-keyed memory cache. Several instance methods build a directory from storageRoot, the
 * package name and a relative tag, then name each file by the URL's last path segment. Only the
 * private constructor sets storageRoot, so getInstance must run before any code reads it,
 * including the static renameBitmap.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/*
 * 本地图片存储类
 */
public final class LocalImageStore {

	/**
	 * Empty until the first getInstance call, then the external storage directory with a trailing
	 * slash, so callers append names without a separator.
	 */
	private static String storageRoot = "";
	/**
	 * Static and unbounded: nothing in this class removes entries, and a failed decode is cached
	 * as null.
	 */
	private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	private LocalImageStore() {
		storageRoot = Environment.getExternalStorageDirectory() + "/";
	}

	private static LocalImageStore instance;

	public static LocalImageStore getInstance() {
		// Created lazily without locking; every later call returns the same instance and leaves
		// storageRoot unchanged.
		if (instance == null) {
			instance = new LocalImageStore();
		}
		return instance;
	}

	/**
	 * Writes a JPEG to <storageRoot>CachedImages/<picname> and replaces any existing file; quality
	 * is a fraction, e.g. 0.8f becomes 80. Returns the saved path, or null if any step throws. The
	 * directory is CachedImages, not the cachedImages the other savers use.
	 */
	public static String renameBitmap(Bitmap saveBitmap, String picname,
			float quality) {
		String savePath = null;
		try {
			File file = new File(storageRoot + "CachedImages");
			if (!file.exists()) {
				if (!file.mkdir())
					file.mkdirs();
			}
			File saveFile = new File(file, picname);
			if (saveFile.exists())
				saveFile.delete();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(saveFile));
			saveBitmap.compress(Bitmap.CompressFormat.JPEG,
					(int) (100 * quality), bos);
			bos.close();
			savePath = saveFile.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return savePath;
	}

	/**
	 * 判断文件在内存卡中的路径是否存在
	 * 
	 * @param context
	 *            上下文
	 * @param path
	 *            文件存放的相对路径
	 * @param name
	 *            文件名字
	 * @return true 存在，false 不存在
	 */
	public final boolean fileExistAtStoragePath(Context context, String path,
			String name) {
		// getStoragePath creates the directory as a side effect, so this check can leave an empty
		// directory behind.
		String pathname = getStoragePath(context, path) + "/" + name;
		File file = new File(pathname);
		return file.exists();
	}

	/**
	 * 根据Id得到内部资源
	 * 
	 * @param context
	 *            上下文
	 * @param id
	 *            资源id
	 * @return Bitmap
	 */
	public final Bitmap getBitmap(Context context, int id) {
		// Returns null when the raw resource cannot be decoded as an image.
		return BitmapFactory.decodeStream(context.getResources()
				.openRawResource(id));
	}

	/**
	 * 根据名字从类路径加载资源并缓存
	 * 
	 * @param context
	 *            上下文
	 * @param name
	 *            资源文件名
	 * @return Bitmap
	 */
	public final Bitmap getBitmap(Context context, String name) {
		Bitmap bitmap;
		// containsKey is checked instead of testing get for null, so a name whose earlier decode
		// failed keeps returning null without a retry.
		if (bitmapCache.containsKey(name)) {
			bitmap = bitmapCache.get(name);
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;// 表示系统内存不足时可以被回收
			opts.inInputShareable = true;
			// The name is resolved through the class loader as a Java resource, not as an Android
			// resource id.
			bitmap = BitmapFactory.decodeStream(context.getClassLoader()
					.getResourceAsStream(name), null, opts);
			bitmapCache.put(name, bitmap);
		}
		return bitmap;
	}

	/**
	 * 获取屏幕密度类型：低密度返回0，其他返回1
	 * 
	 * @param context
	 *            上下文
	 * @return int
	 */
	public final int getDensityType(Context context) {
		int type = 1;
		// The context must be an Activity; otherwise the cast below throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int densityDpi = dm.densityDpi;
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			type = 0;
		} else if (densityDpi != DisplayMetrics.DENSITY_MEDIUM
				&& densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			type = 2;
		}
		return type;
	}

	/**
	 * 根据Id得到内部资源
	 */
	public final Drawable getDrawable(Context context, int id) {
		return context.getResources().getDrawable(id);
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            文件路径
	 * @param tag
	 *            文件存放的相对路径
	 * @return 本地路径加载下来的图片,没有则为空
	 */
	public final Bitmap getImageFromLocal(Context context, String url, String tag) {
		Bitmap bitmap = null;
		if (null != url) {
			String storagePath = LocalImageStore.getInstance().getStoragePath(
					context, context.getPackageName() + "/" + tag);
			File file = new File(storagePath
					+ "/" + url.substring(url.lastIndexOf("/") + 1));
			if (file.exists()) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				try {
					InputStream is = new FileInputStream(file);
					bitmap = BitmapFactory.decodeStream(is, null, opts);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            文件路径
	 * @param tag
	 *            文件存放的相对路径
	 * @return 本地文件的绝对路径,没有则为空
	 */
	public final String getImagePathFromLocal(Context context, String url,
			String tag) {
		// Same path rule as getImageFromLocal, but returns the absolute path instead of decoding
		// the file.
		String str = null;
		if (null != url) {
			String storagePath = LocalImageStore.getInstance().getStoragePath(
					context, context.getPackageName() + "/" + tag);
			File file = new File(storagePath
					+ "/" + url.substring(url.lastIndexOf("/") + 1));
			if (file.exists()) {
				str = file.getAbsolutePath();
			}
		}
		return str;
	}

	/**
	 * 获取指定文件在内存卡中的路径
	 * 
	 * @param context
	 *            上下文
	 * @param path
	 *            文件存放的相对路径
	 * @param name
	 *            文件名字
	 * @return 返回文件路径
	 */
	public final String getStorageFilePath(Context context, String path,
			String name) {
		return getStoragePath(context, path) + "/" + name;
	}

	/**
	 * 返回外存储卡根目录
	 * 
	 * @param context
	 *            上下文
	 * @return 外存储卡绝对路径
	 */
	public final String getStoragePath(Context context) {
		// Ignores the context and the card state and returns the root, which is empty before
		// getInstance has built the store.
		return storageRoot;
	}

	/**
	 * 返回外存储卡指定目录,没有外存储卡时返回应用数据目录
	 * 
	 * @param context
	 *            上下文
	 * @param path
	 *            存放的相对路径
	 * @return 目录路径
	 */
	public final String getStoragePath(Context context, String path) {
		String pathname = "";
		// With a mounted card the path is storageRoot + path; otherwise it falls under the
		// package's data directory.
		if (hasSDCard()) {
			pathname = storageRoot + path;
		} else {
			pathname = "data/data/" + context.getPackageName() + "/" + path;
		}
		File file = new File(pathname);
		if (!file.exists()) {
			if (!file.mkdir())
				file.mkdirs();
		}
		return pathname;
	}

	/**
	 * 存储器中是否含有sd card(外存储卡)
	 * 
	 * @return ture 存在，false 不存在
	 */
	public final boolean hasSDCard() {
		// MEDIA_MOUNTED means mounted with read and write access; read-only or removed states
		// count as no card.
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 
	 * 保存图像文件不设置大小
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            bitmap图像
	 * @param photoName
	 *            文件名
	 * @return 返回保存文件路径
	 */
	public final String saveBitmap(Context context, Bitmap bitmap,
			String photoName) {
		String fileName = "";
		try {
			// Writes a lossless PNG into <package>/cachedImages, overwriting any file of the same
			// name; any exception returns null instead of a path.
			fileName = getStoragePath(context, context.getPackageName()
					+ "/cachedImages")
					+ "/" + photoName;
			File file = new File(fileName);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
			if (file.exists())
				return fileName;
			else
				return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 通过IO流的方式保存至内存卡根目录中
	 * 
	 * @param context
	 *            上下文
	 * @param bitmap
	 *            bitmap图像
	 * @param fileName
	 *            文件名
	 * @param basePath
	 *            未使用
	 * @throws IOException
	 */
	public final void saveFile(Context context, Bitmap bitmap, String fileName,
			String basePath) throws IOException {
		// Unlike the other savers, this one passes IO errors to the caller and writes a JPEG at
		// quality 80 directly in the root.
		File dir = new File(storageRoot);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(storageRoot + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}

	/**
	 * 将来自网络的资源存放到本地磁盘中
	 * 
	 * @param context
	 *            上下文
	 * @param bItmap
	 *            bitmap图像
	 * @param url
	 *            文件路径
	 * @param tag
	 *            文件存放的相对路径
	 */
	public final void saveImageToLocal(Context context, Bitmap bItmap,
			String url, String tag) {
		// Does nothing when the URL or the bitmap is null; an existing file with the same last
		// segment is overwritten.
		if (null != url && null != bItmap) {
			String filePath = LocalImageStore.getInstance().getStoragePath(
					context, context.getPackageName() + "/" + tag);
			File destDir = new File(filePath);
			if (!destDir.exists()) {
				if (!destDir.mkdir()) {
					destDir.mkdirs();
				}
			}
			File file = new File(filePath + "/"
					+ url.substring(url.lastIndexOf("/") + 1));
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				FileOutputStream out = new FileOutputStream(file);
				bItmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将图像存放到本地磁盘中(拓展)
	 * 
	 * @param context
	 *            上下文
	 * @param image
	 *            bitmap图像
	 * @param folder
	 *            文件存放相对路径
	 * @param filename
	 *            文件名字
	 * @param png
	 *            存放文件类型（true：PNG，false：JPEG）
	 */
	public final void writeBitmap(Context context, Bitmap image, String folder,
			String filename, boolean png) {
		FileOutputStream outStream;
		// On external storage the name gets a .png or .jpg suffix and the folder must already
		// exist under mnt/sdcard/; otherwise the folder is created under getFilesDir() and the
		// name is used as given.
		if (hasSDCard()) {
			try {
				File file = new File("mnt/sdcard/" + folder + "/" + filename
						+ (png == true ? ".png" : ".jpg"));
				file.createNewFile();
				outStream = new FileOutputStream(file);
				image.compress(
						png == true ? Bitmap.CompressFormat.PNG
								: Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				File dir = new File(context.getFilesDir(), folder);
				dir.mkdirs();
				outStream = new FileOutputStream(new File(dir, filename));
				image.compress(
						png == true ? Bitmap.CompressFormat.PNG
								: Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
