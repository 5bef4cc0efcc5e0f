/*
 * An AsyncTask that decodes the photo chosen in OpenPhotoActivity off the UI thread. Back on the
 * UI thread, it closes the activity's loading dialog, stores the bitmap in the activity and shows
 * it scaled to screen width and centred vertically. It reads the activity's path, uri and context
 * fields, so those must be set before execute.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;

import java.io.InputStream;

/**
 * 图片加载Task
 */
public final class ImageLoadTask2 extends AsyncTask {
	final OpenPhotoActivity activity;
	ImageView imageView;

	public ImageLoadTask2(OpenPhotoActivity activity, ImageView imageView) {
		super();
		this.activity = activity;
		this.imageView = imageView;
	}

	/** 加载图片，调用BitmapFactory.decodeStream(is)转换为Bitmap对象 */
	private Bitmap decodeBitmap() {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			// The extension check on path is case-sensitive and decides whether to decode; the
			// bytes themselves are read from uri, not path.
			if (activity.path != null && (activity.path.endsWith("jpg") || activity.path.endsWith("png"))) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes the full image at 4 bytes per pixel; the purgeable flags ask for pixel
				// memory the system may reclaim.
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				is = activity.context.getContentResolver().openInputStream(activity.uri);
				bitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			}
		} catch (Exception e) {
			// Any failure leaves bitmap null, so onPostExecute only closes the dialog.
			e.printStackTrace();
		}
		if (bitmap == null)
			return null;
		else
			return bitmap;
	}

	/** 由于可能需要处理的工作可能很耗时，因此转入后台执行 */
	@Override
	protected Object doInBackground(Object... params) {
		return decodeBitmap();
	}

	/** 处理之后调用的方法，用于更新UI */
	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// The dialog is closed whether or not decoding succeeded.
		activity.onCancelLoadingDialog();
		if (bitmap != null) {
			activity.bitmap = bitmap;
			int screenWidth = AppsSplashActivity.screenWidth;
			// Example: a 1080-pixel screen and a 720-wide bitmap give scale 1.5, so a 480-high
			// bitmap becomes 720 high; in a 1600-high view the offset is (1600-720)/2=440.
			float scale = (float) screenWidth / (float) bitmap.getWidth();

			imageView.setImageBitmap(bitmap);
			Matrix matric = new Matrix();
			// Starts from the view's current matrix, scales about the top-left corner, then shifts
			// down, so the image sits flush left and centred vertically.
			matric.set(imageView.getImageMatrix());
			int imageHeight = (int) (bitmap.getHeight() * scale);
			int scrHeight = imageView.getHeight();
			int height = (scrHeight - imageHeight) / 2;
			matric.postScale(scale, scale, 0, 0);
			matric.postTranslate(0, height);
			imageView.setImageMatrix(matric);
		}
		super.onPostExecute(bitmap);
	}

	/** 该方法会在执行之前调用，用于一些准备操作 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
