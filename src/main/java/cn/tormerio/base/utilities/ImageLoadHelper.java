/*
 * Static helpers around Universal Image Loader's singleton, plus a builder for timestamp file
 * names. imageFitload loads a bitmap without binding it to the view, with disk caching only, and
 * lets ImageViewFitListener size the view and set the bitmap. imageload and imageload_yuan bind
 * the url straight to the view with memory and disk caching; the latter draws rounded corners. All
 * three skip a null or empty url and print any exception instead of throwing.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Calendar;

public final class ImageLoadHelper {

	/** 生成照片名称 */
	public static String createPhotoName() {
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence the +1; the other fields are zero-padded to two
		// digits, giving year, month, day, hour, minute, second, then ".jpg", in local time.
		return cal.get(Calendar.YEAR) + formatNum(cal.get(Calendar.MONTH) + 1) + formatNum(cal.get(Calendar.DATE)) + formatNum(cal.get(Calendar.HOUR_OF_DAY)) + formatNum(cal.get(Calendar.MINUTE)) + formatNum(cal.get(Calendar.SECOND)) + ".jpg";
	}

	/** 日期转String实现 */
	public static String formatNum(int num) {
		// Only values below 10 get a leading "0", so 7 becomes "07" and 12 stays "12".
		return num < 10 ? ("0" + num) : String.valueOf(num);
	}

	public static void imageFitload(Context mContext, ImageView imageView, String url, int imageMaxWidth, int imageMaxHeight) {
		if (!TextUtils.isEmpty(url)) {
			try {

				DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
				// Cached on disk only; the bitmap is not kept in the loader's memory cache.
				DisplayImageOptions options = build.cacheInMemory(false).cacheOnDisc(true).build();
				// The loader decodes against this target size rather than the view's own size.
				ImageSize size = new ImageSize(imageMaxWidth, imageMaxHeight);
				ImageLoader.getInstance().loadImage(url, size, options,new ImageViewFitListener(mContext, imageView));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void imageload(Context mContext, ImageView imageView, String url) {
		// The scale type is set even when url is empty, so the view stretches whatever it already
		// shows.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		if (!TextUtils.isEmpty(url)) {
			try {

				DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
				DisplayImageOptions options = build.cacheInMemory(true).cacheOnDisc(true).build();
				ImageLoader.getInstance().displayImage(url, imageView, options,new QuietImageLoadingListener());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void imageload_yuan(Context mContext, ImageView imageView, String url) {

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (!TextUtils.isEmpty(url)) {
			if (!TextUtils.isEmpty(url)) {
				try {
					// RoundedBitmapDisplayer takes the corner radius in pixels, here 20.
					RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer(20);

					DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
					DisplayImageOptions options;

					options = build.cacheInMemory(true).displayer(displayer).cacheOnDisc(true).build();
					// The listener ignores every event; displayImage itself puts the bitmap into
					// the view.
					ImageLoader.getInstance().displayImage(url, imageView, options,new SilentImageLoadingListener());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
