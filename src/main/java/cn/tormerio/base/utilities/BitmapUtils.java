/*
 * Collects bitmap helpers: sample-size maths, timestamp photo names, reading bitmaps from files,
 * from the loader's photosDir or from the network, writing JPEGs to a temp folder, resizing,
 * EXIF-rotated thumbnails, and resolving gallery URIs to files. The methods are static and
 * independent of each other. getPhotoFromPath relies on AsyncImageLoader.photosDir and its
 * last-segment naming, so it finds files saved by that loader. Several methods print exceptions
 * and return null rather than throwing.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 关于Bitmap经常需要调用到的工具类，通过此类可以进行图片的一些处理操作。
 */
public final class BitmapUtils {
	Context context;
	/**
	 * renameBigBitmapFile writes its JPEGs into this folder.
	 */
	private static final String tempDir = Environment.getExternalStorageDirectory() + "/apps_temp";

	public BitmapUtils(Context context) {
		this.context = context;
	}

	/**
	 * Zero-pads to two digits, so 7 becomes 07 and every photo name has a fixed width.
	 */
	private static String padTimeField(int val) {
		return String.format("%02d", val);
	}

	/**
	 * 根据权重的宽和高比率，得出size的大小
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return size
	 */
	public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// This is the smallest factor that keeps width*height/factor² within maxNumOfPixels. For
		// example, 4000x3000 with a limit of 1,000,000 gives ceil(sqrt(12)) = 4, and -1 disables
		// the limit.
		int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// This is the largest factor that keeps the shorter side at least minSideLength. For the
		// same 4000x3000 image and 500 it gives min(8, 6) = 6, and -1 falls back to 128.
		int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math
				.floor(h / minSideLength));
		// When the two bounds conflict, the pixel limit wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		// With both limits given, upperBound is returned, so the 4000x3000 example yields 6.
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		// Factors up to 8 round up to a power of two (3 becomes 4, 6 becomes 8). Larger factors
		// round up to a multiple of 8 (13 becomes 16, 17 becomes 24).
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	public static String createPhotoName() {
		// Produces yyyyMMddHHmmss.jpg from the local clock. MONTH is zero-based, hence the +1, and
		// two calls within the same second produce the same name.
		Calendar c = Calendar.getInstance();
		StringBuffer str = new StringBuffer();
		str.append(c.get(Calendar.YEAR));
		str.append(padTimeField(c.get(Calendar.MONTH) + 1));
		str.append(padTimeField(c.get(Calendar.DAY_OF_MONTH)));
		str.append(padTimeField(c.get(Calendar.HOUR_OF_DAY)));
		str.append(padTimeField(c.get(Calendar.MINUTE)));
		str.append(padTimeField(c.get(Calendar.SECOND)));
		str.append(".jpg");
		return String.valueOf(str);
	}

	public static Bitmap getPhotoFromPath(String URL) {
		if (URL == null || URL.length() == 0)
			return null;
		FileInputStream fip = null;
		Bitmap bmp = null;
		// The file name is derived the same way as in AsyncImageLoader.loadImageFromUrl, so a
		// saved copy there is found here.
		String name = URL.substring(URL.lastIndexOf("/") + 1);
		String filePath = AsyncImageLoader.photosDir + "/" + name;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		try {
			File file = new File(filePath);
			// The local copy is tried first, and otherwise the image is downloaded and decoded
			// without being saved.
			if (file.exists()) {
				fip = new FileInputStream(file.getPath());
				bmp = BitmapFactory.decodeStream(fip, null, opts);
				fip.close();
			} else {
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(URL);
					HttpResponse response = client.execute(get);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						// The network path decodes with default options, not the opts prepared
						// above.
						bmp = BitmapFactory.decodeStream(response.getEntity().getContent());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 检查是否有Sdcard
	 * 
	 * @return
	 */
	public static boolean isHasSdcard() {

		String status = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;

		} else {

			return false;

		}

	}

	/**
	 * Sdcard图片的读取
	 * 
	 * @param pathName
	 * @param size
	 * @return
	 */
	public static Bitmap readPictureFroSDK(String pathName, int size) {

		FileInputStream fip = null;

		Bitmap bmp = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// size is used as the decode subsampling factor, so 2 halves each side and 4 quarters it.
		opts.inSampleSize = size;
		Log.i("gg", "size" + size);
		File file = new File(pathName);
		try {

			// A missing file skips decoding and returns null.
			if (file.exists()) {

				fip = new FileInputStream(file.getPath());

				bmp = BitmapFactory.decodeStream(fip, null, opts);

				fip.close();

			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return bmp;

	}

	/**
	 * bitmap转图片存放到sdk
	 * 
	 * @param bm
	 * @param name
	 */
	public static void renameBigBitmapFile(Bitmap bm, String name) {
		try {

			File photosDirFile = new File(tempDir);
			if (!photosDirFile.exists()) {
				photosDirFile.mkdir();
			}
			File photosFile = new File(photosDirFile, name);
			// An existing file with the same name is replaced.
			if (photosFile.exists()) {
				photosFile.delete();
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photosFile));
			// Written as a JPEG at quality 80 under the given name, whatever extension that name
			// has.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);

			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * bitmap修改尺寸
	 * 
	 * @param bm
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */

	public static Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
		// RGB_565 has no alpha channel, so any transparency in bm is lost.
		Bitmap b = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(b);
		// 将原图缩放绘制到新尺寸的位图上
		Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		Rect rect1 = new Rect(0, 0, newWidth, newHeight);
		Paint paint = new Paint();
		// The whole source is stretched into the target rectangle, so the aspect ratio changes
		// unless the new size keeps it.
		canvas.drawBitmap(bm, rect, rect1, paint);
		return b;
	}

	/**
	 * 读取本地图片的缩略图
	 * 
	 * @param filePath 图片路径
	 * @param size 缩略图长边的大致像素数
	 * @param rotate 是否按照片的EXIF方向旋转
	 * @return 缩略图，读取失败时为null
	 */
	public static Bitmap getSmallBitmap(String filePath, int size, boolean rotate) {
		if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int sampleSize = 1;
		// Doubles the factor while the long side would still be at least size. For a 4000-pixel
		// side and size 500 the factor goes 2, 4, 8 and stops, giving a 500-pixel side.
		while (Math.max(opts.outWidth, opts.outHeight) / (sampleSize * 2) >= size) {
			sampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		if (bitmap == null || !rotate) {
			return bitmap;
		}
		int degree = 0;
		try {
			// If EXIF cannot be read, degree stays 0 and the unrotated bitmap is returned.
			int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations are handled; mirrored orientations leave degree at 0.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Builds a new rotated bitmap with filtering enabled.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 取得相册返回的图片文件
	 * 
	 * @param uri 相册返回的uri
	 * @param context 上下文
	 * @return 图片文件，找不到时为null
	 */
	public static File getThumb(Uri uri, Context context) {
		String path = null;
		// file URIs already hold the path, while other URIs are resolved through the DATA column
		// of the content resolver.
		if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		} else {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				// An empty cursor leaves path null.
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
				cursor.close();
			}
		}
		// Returns null when no path was found or the file it names does not exist.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			return null;
		}
		return new File(path);
	}

}
