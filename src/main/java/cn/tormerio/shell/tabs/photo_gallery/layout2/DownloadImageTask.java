/*
 * Loads one picture for the zoom fragment on a background thread, using a file cache in the
 * fragment's photo directory before falling back to an HTTP download. onPreExecute shows the
 * fragment's loading dialog. doInBackground returns the bitmap, or null. onPostExecute closes the
 * dialog, stores the bitmap on the fragment and fits it to the screen width inside the given
 * ImageView.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.graphics.Bitmap;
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

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DownloadImageTask extends AsyncTask<String, Void, Object> {
	final Photo_GalleryLayout2_Detail_Zoom_Fragment fragment;
	ImageView imageView;

	public DownloadImageTask(
			Photo_GalleryLayout2_Detail_Zoom_Fragment fragment,
			ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	/**
	 * Returns null when url[0] is null, when the server answers with anything but 200, or when any
	 * exception is thrown.
	 */
	private static Bitmap downloadBitmap(String[] url) {
		Bitmap bitmap = null;
		try {
			if (url[0] != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inSampleSize = 1;
				String sFileName = null;
				if (url[0] != null && url[0].length() != 0)
					sFileName = url[0].substring(url[0].lastIndexOf("/") + 1);
				File parent = new File(Photo_GalleryLayout2_Detail_Zoom_Fragment.photoDirectory);
				if (!parent.exists())
					parent.mkdir();
				// The cache file is named after the text after the last '/', so a URL ending in
				// /img/p1.jpg is cached as p1.jpg.
				File child = new File(parent, sFileName);
				// use the cached copy if it still decodes, otherwise drop it and download again
				if (child.exists()) {
					FileInputStream in = new FileInputStream(child.getPath());
					Bitmap cached = BitmapFactory.decodeStream(in, null, options);
					in.close();
					if (cached != null)
						return cached;
					child.delete();
				}
				if (!child.exists()) {
					try {
						child.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client
						.execute(new HttpGet(url[0]));
				// Only a 200 response is decoded. The decoded bitmap is then saved to the cache
				// file as a PNG at quality 100, so later calls read it from disk.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					Bitmap downloaded = BitmapFactory.decodeStream(response.getEntity()
							.getContent(), null, options);
					FileOutputStream out = new FileOutputStream(child);
					downloaded.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					bitmap = downloaded;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final Object doInBackground(String[] url) {
		return downloadBitmap(url);
	}

	@Override
	protected final void onPostExecute(Object result) {

		Bitmap bitmap = (Bitmap) result;
		// The dialog is closed before the result is checked, so it also closes when loading fails.
		fragment.onCancelLoadingDialog();
		if ( bitmap != null) {
			fragment.bitmap = bitmap;
			// The scale fits the picture to the screen width, and it is then centred vertically.
			// With a screen 720 wide, a 360x480 bitmap gives scale 2.0 and height 960. In a view
			// 1200 high, the picture is moved down by (1200-960)/2 = 120.
			float scale = (float) fragment.screenWidth
					/ bitmap.getWidth();
			imageView.setImageBitmap(bitmap);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			int height = (int) (bitmap.getHeight() * scale);
			matrix.postScale(scale, scale, 0, 0);
			matrix.postTranslate(0, (imageView.getHeight() - height) / 2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(bitmap);
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is shown only when the fragment has one.
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(CommonUtils.getString(
					fragment.context, R.string
							.str_loading));
		}
		super.onPreExecute();
	}
}
