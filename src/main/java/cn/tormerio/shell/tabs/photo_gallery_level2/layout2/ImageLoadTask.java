/*
 * Loads one picture in the background, from a local file cache or else over HTTP, and fits it to
 * the zoom fragment's image view. The loading dialog shown before the load is cancelled once it
 * ends. The downloaded image is then saved into the cache directory. The result is also stored on
 * the fragment as its current bitmap.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

	ImageView imageView;

	final Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment fragment;

	public ImageLoadTask(Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	};

	// 先读本地缓存，没有再访问网络
	private static Bitmap loadBitmap(String... urls) {
		FileInputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			if (urls[0] != null) {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false; // 设为FALSE,表示真实解析位图.
				opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				opt.inSampleSize = 1;
				// 获取图片名称
				String fileName = null;
				if (urls[0] != null && urls[0].length() != 0) {
					// The cache file is named after the URL's last path segment, so "a/b/c.png" is
					// cached as "c.png"; two URLs ending in the same name share one cache file.
					fileName = urls[0].substring(urls[0].lastIndexOf("/") + 1);
				}
				File photoDir = new File(Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment.PHOTOS_DIRECTORY); // 本地图片文件所在目录
				if (!photoDir.exists()) {
					photoDir.mkdir();// 如果目录不存在，创建该目录
				}
				File picFile = new File(photoDir, fileName);
				// A cached file that fails to decode is deleted so the code below downloads it
				// again rather than returning null.
				if (picFile.exists()) {// 如果文件已存在
					inputStream = new FileInputStream(picFile.getPath());
					Bitmap cachedBitmap = BitmapFactory.decodeStream(inputStream, null, opt);
					inputStream.close();
					if (cachedBitmap != null) {
						return cachedBitmap;
					} else {
						picFile.delete();
					}
				}
				if (!picFile.exists()) {
					try {
						// An empty file is created before the request; the image bytes are only
						// written into it after a successful download.
						picFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				HttpClient client = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(urls[0]);
				HttpResponse response = client.execute(httpGet); // 请求图片
				// Any status other than 200 skips decoding and caching, and the method returns
				// null.
				if (response.getStatusLine().getStatusCode() == 200) { // 请求成功时
					Bitmap downloadedBitmap = BitmapFactory.decodeStream(response.getEntity().getContent(), null, opt);
					FileOutputStream out = new FileOutputStream(picFile);// 将返回的图片数据存入本地相应文件夹当中
					// The image is re-encoded as PNG at full quality whatever format the server
					// sent, so the cached bytes may differ from the original.
					downloadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					return downloadedBitmap;
				}
			}

		} catch (Exception ex) {
			// Any I/O, network or decode error is only logged, and null is returned.
			ex.printStackTrace();
		}

		return bitmap;
	}

	// 该函数在doBackground()前调用,主要用于UI初始化
	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before the background work, so the dialog is visible for the whole
		// load.
		if (fragment.loadingDialog != null)
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
		super.onPreExecute();
	}

	// 主要的异步任务处理函数
	@Override
	protected final Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		fragment.onCancelLoadingDialog();
		if (result != null) {
			fragment.bitmap = result;
			// Fits the image to the screen width: a 540-pixel-wide bitmap on a 1080-pixel screen
			// gives a scale of 2.0.
			float scale = (float) fragment.screenWidth / result.getWidth();
			imageView.setImageBitmap(result);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			matrix.postScale(scale, scale, 0, 0);
			// Centres the image vertically: a 400-pixel-high bitmap scaled by 2 is 800 high, so in
			// a 1600-pixel view the offset is 800 and the shift is 400.
			int offset = imageView.getHeight() - (int) (result.getHeight() * scale);
			matrix.postTranslate(0, offset / 2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(result);
	}
}
