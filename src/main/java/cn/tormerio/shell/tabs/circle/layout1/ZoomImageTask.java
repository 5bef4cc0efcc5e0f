/*
 * Loads one image for the zoom view: in the background it reads a cached file from the photo
 * directory or downloads and caches the URL, then on the main thread stores the bitmap on the
 * fragment and scales it to the screen width, centred vertically.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 放大查看评论图片：先读photosShow目录里的缓存，没有再下载并存入，按屏宽缩放显示
 */
final class ZoomImageTask extends AsyncTask<String, Integer, Bitmap> {
	final CircleLayout1Fragment_tabs_Comment_Zoom_layout1 fragment;
	final ImageView imageView;

	ZoomImageTask(CircleLayout1Fragment_tabs_Comment_Zoom_layout1 fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
		}
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			String url = urls[0];
			File dir = new File(CircleLayout1Fragment_tabs_Comment_Zoom_layout1.photoDirectory);
			dir.mkdirs();
			// The cache file is named by the URL's last path segment, so two URLs ending in the
			// same name share one file.
			File picFile = new File(dir, url.substring(url.lastIndexOf("/") + 1));
			if (picFile.exists()) {
				Bitmap cached = BitmapFactory.decodeFile(picFile.getPath());
				// A cache file that does not decode falls through to a fresh download, which
				// overwrites it.
				if (cached != null) {
					return cached;
				}
			}
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			// Any status other than 200 returns null and caches nothing.
			if (response.getStatusLine().getStatusCode() == 200) {
				Bitmap downloaded = BitmapFactory.decodeStream(response.getEntity().getContent());
				if (downloaded != null) {
					FileOutputStream out = new FileOutputStream(picFile);
					// Saved as PNG at quality 100; PNG compression ignores the quality value.
					downloaded.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				}
				return downloaded;
			}
		} catch (Exception e) {
			// Any network or file error is logged and the task yields null.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// The loading dialog closes even when loading failed.
		fragment.onCancelLoadingDialog();
		if (result != null && imageView != null) {
			fragment.bitmap = result;
			// Fits the image width to the screen: a 360 px wide image on a 1080 px screen gives a
			// scale of 3.0.
			float scale = (float) fragment.screenWidth / result.getWidth();
			imageView.setImageBitmap(result);
			Matrix matrix = new Matrix(imageView.getImageMatrix());
			matrix.postScale(scale, scale, 0, 0);
			// Moves the scaled image down by half the free height, e.g. a 1600 px view with a 400
			// px image at scale 3 gives (1600 - 1200) / 2 = 200 px.
			matrix.postTranslate(0, (imageView.getHeight() - result.getHeight() * scale) / 2);
			imageView.setImageMatrix(matrix);
		}
	}
}
