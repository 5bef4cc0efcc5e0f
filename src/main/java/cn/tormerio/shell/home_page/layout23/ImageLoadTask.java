/*
 * Loads the image for a zoomable detail screen off the UI thread. It first tries a cache file
 * named after the URL's last path segment in the zoom screen's PHOTO_DIR, and otherwise downloads
 * the image by HTTP GET and rewrites it into that file as PNG. onPreExecute shows the zoom
 * screen's loading dialog, doInBackground runs loadBitmap, and onPostExecute closes the dialog,
 * hands the bitmap to the zoom screen and fits it to the screen width, centred vertically. Any
 * failure yields null and leaves the image view untouched.
 */
package cn.tormerio.shell.home_page.layout23;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoadTask extends AsyncTask {

	/**
	 * Any exception is printed and ends in null. For example, a URL ending in "/img/a.jpg" maps to
	 * the cache file "a.jpg" in PHOTO_DIR.
	 */
	private static Bitmap loadBitmap(String... urls) {
		Bitmap bitmap = null;
		try {
			String filepath;
			if ((filepath = urls[0]) != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true; // 同时设置才会有效
				options.inInputShareable = true; // 当系统内存不够的时候图片自动被回收

				options.inSampleSize = 1;// 1为不缩放，2为缩小2倍
				String filename = null;
				if (filepath == null || filepath.length() == 0) {
				} else {
					filename = filepath.substring(filepath.lastIndexOf("/")
							+ 1);
				}
				// 直接生成图片目录路径
				File f_photoDir = new File(
						Home_PageLayout23FragmentDetailImage_Zoom.PHOTO_DIR);
				// mkdir creates only the last directory level, so the parent of PHOTO_DIR must
				// already exist.
				if (!f_photoDir.exists()) {
					f_photoDir.mkdir();
				}
				File f_photoFile = new File(f_photoDir, filename);
				// 判断文件是否存在
				if (f_photoFile.exists()) {
					FileInputStream fis = new FileInputStream(
							f_photoFile.getPath());
					Bitmap decodeStream = BitmapFactory.decodeStream(fis, null,
							options);
					fis.close();
					// A cache file that cannot be decoded is deleted, so the download below
					// replaces it.
					if (decodeStream != null) {
						return decodeStream;
					} else {
						f_photoFile.delete();
					}

				}
				// A failure to create the file is only printed; the download still runs.
				if (!f_photoFile.exists()) {
					try {
						f_photoFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse httpResponse = null;
				HttpGet httpGet = new HttpGet(urls[0]);
				httpResponse = httpClient.execute(httpGet);

				// Any status other than 200 falls through to return null and leaves the empty
				// cache file behind. On the next call that file decodes to null and is deleted
				// again.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {


					HttpEntity httpEntity = httpResponse.getEntity();
					Bitmap decodeStream2 = BitmapFactory.decodeStream(
							httpEntity.getContent(), null, options);
                    FileOutputStream fos = new FileOutputStream(f_photoFile);
                    // The cache always holds PNG bytes, even when the name ends in ".jpg", and the
                    // quality value has no effect for PNG. Decoding reads the format from the
                    // content, not the name.
                    decodeStream2.compress(CompressFormat.PNG, 100, fos);
                    fos.close();
					return decodeStream2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
	/**
	 * Target view; its own matrix is replaced on success.
	 */
	ImageView imageView;
    final Home_PageLayout23FragmentDetailImage_Zoom zoom;
    
    public ImageLoadTask(
    		Home_PageLayout23FragmentDetailImage_Zoom zoom, ImageView imageView) {
    	this.zoom = zoom;
        this.imageView = imageView;
    }
    
    @Override
    protected final Object doInBackground(Object[] arg0) {
        // Only the first argument is used, and it must be a String URL.
        return loadBitmap((String) arg0[0]);
    }
    @Override
    protected final void onPostExecute(Object object) {
        Bitmap bitmap = (Bitmap) object;
        // The dialog is closed before the null check, so it also closes on failure.
        zoom.onCancelLoadingDialog();
        if (bitmap != null) {
        	zoom.bitmap = bitmap;
			// Worked example: screenWidth 1080 and bitmap width 540 give rate 2.0. A height of 800
			// gives imgHeight 1600, and a view height of 1920 then shifts the image down by 160.
			// An image taller than the view gets a negative shift and moves up.
			float rate = (float) zoom.screenWidth / (float) bitmap.getWidth();

            imageView.setImageBitmap(bitmap);
			Matrix matrix = new Matrix();
			// The scale about the origin and the translation are composed onto the view's current
			// matrix, in that order.
			matrix.set(imageView.getImageMatrix());

			int imgHeight = (int) (bitmap.getHeight() * rate);
			matrix.postScale(rate, rate, 0, 0);
			matrix.postTranslate(0, (imageView.getHeight() - imgHeight) / 2);
			imageView.setImageMatrix(matrix);

		}
        super.onPostExecute(bitmap);
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is shown only when the zoom screen has one.
        if (zoom.loadingDialog != null)
            zoom.loadingDialog.show(CommonUtils.getString(zoom.context,
					R.string.str_loading));
        super.onPreExecute();
    }
}
