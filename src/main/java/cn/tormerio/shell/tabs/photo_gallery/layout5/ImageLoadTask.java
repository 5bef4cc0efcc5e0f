/*
 * Loads one photo for the zoom fragment off the main thread and fits it to the screen width.
 * onPreExecute shows the fragment's loading dialog if it has one. doInBackground fetches the
 * bitmap, and onPostExecute cancels the dialog, stores the bitmap on the fragment and scales it
 * into the given ImageView. A bitmap is read from the file cache in photoSaveDir first and is
 * downloaded over HTTP only when no readable cached copy exists.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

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
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoadTask extends AsyncTask {

	final Photo_GalleryLayout5_Detail_Zoom_Fragment	fragment;

	ImageView imageView;

	/**
	 * 初始化加载任务
	 */
	public ImageLoadTask(Photo_GalleryLayout5_Detail_Zoom_Fragment zoom_Fragment, ImageView imageView) {
		this.fragment = zoom_Fragment;
		this.imageView = imageView;
	}

	@Override
	protected Object doInBackground(Object[] params) {

		// Expects execute to receive a String array; only its first element is used as the URL.
		String[] urlString = (String[]) params;

		return loadBitmap(urlString);
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// The dialog is dismissed whether or not loading succeeded; a null result leaves the
		// ImageView untouched.
		fragment.onCancelLoadingDialog();

		if (bitmap != null) {
			fragment.bitmap = bitmap;
			// 商品详情图片显示“调整图片大小”
			float zoom = (float) fragment.screenWidth / bitmap.getWidth();

			imageView.setImageBitmap(bitmap);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			int moveY = (int) (bitmap.getHeight() * zoom);
			matrix.postScale(zoom, zoom, 0f, 0f);
			matrix.postTranslate(0, (imageView.getHeight() - moveY) / 2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(bitmap);
	}

	@Override
	protected void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}

	/**
	 * 根据地址获取本地或网络的图片
	 */
	private static Bitmap loadBitmap(String... urlString) {
		Bitmap mBitmap = null;
		try {
			String url = urlString[0];
			if (null != url) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inSampleSize = 1;
				String fileName = null;
				if (null != url && 0 != url.length()) {// 根据网络地址获取本地图片文件名
					// The cache file name is the text after the last '/', so '.../a/b.jpg' gives
					// 'b.jpg'; with no slash, lastIndexOf returns -1 and the whole URL is used.
					int start = url.lastIndexOf("/");
					fileName = url.substring(start + 1);
				}
				File save_Dir = new File(Photo_GalleryLayout5_Detail_Zoom_Fragment.photoSaveDir);
				if (!save_Dir.exists()) {// 创建本地保存文件目录
					// mkdir creates only the last directory level of photoSaveDir.
					save_Dir.mkdir();
				}
				File cacheFile = new File(save_Dir, fileName);
				// 当图片下载完成，并消耗本地空间后，直接从SD卡中获取已下载的图片
				if (cacheFile.exists()) {
					String filename = cacheFile.getPath();
					FileInputStream fis = new FileInputStream(filename);
					Bitmap cachedBitmap = BitmapFactory.decodeStream(fis, null, opts);
					fis.close();
					if (null != cachedBitmap) {// 成功获取本地文件
						return cachedBitmap;
					} else {// 由于存在已删除图片，所以现有文件存在删除文件的可能
						// A cached file that cannot be decoded is removed, so the code below
						// downloads the image again.
						cacheFile.delete();
					}
				}
				if (!cacheFile.exists()) { // 当图片在本地不存在或者已被删除时，新建一本地文件
					try {
						// If the response is not 200, this empty file stays; the next call then
						// fails to decode it, deletes it and retries the download.
						cacheFile.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(urlString[0]);

				// 在本地找不到图片，则下载网络图片
				HttpResponse response = client.execute(get);
				int state = response.getStatusLine().getStatusCode();
				if (state == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					Bitmap downloadedBitmap = BitmapFactory.decodeStream(is, null, opts);

					FileOutputStream fos = new FileOutputStream(cacheFile);// 创建网络图片存储文件
					downloadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);// 将网络下载图片保存到本地文件中去
					fos.close();
					mBitmap = downloadedBitmap;
				}
			}
		} catch (Exception e) {
			// Any failure is only printed, and null is returned to onPostExecute.
			e.printStackTrace();
		}
		return mBitmap;
	}
}
