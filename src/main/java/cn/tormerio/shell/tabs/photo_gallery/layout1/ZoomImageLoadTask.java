/*
 * Loads one image by URL on a background thread and shows it in an ImageView. The disk cache under
 * the zoom fragment's photoCacheDir is checked first; otherwise the image is fetched with HTTP
 * GET, decoded, and saved there as PNG. Back on the main thread, it dismisses the owner's loading
 * dialog, scales the image to the screen width, and centres it vertically.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout1;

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
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public  final  class ZoomImageLoadTask extends AsyncTask{

	final Photo_GalleryLayout1_Detail_Zoom_Fragment owner;
	ImageView imageView;
	public ZoomImageLoadTask(Photo_GalleryLayout1_Detail_Zoom_Fragment param,ImageView imageView) {
		owner = param;
		this.imageView = imageView;
	}
	
	

	/**
	 * Returns null for a null URL, a non-200 response, or any exception.
	 */
	private static Bitmap loadBitmap(String... params ) {

		Bitmap bitmap = null;
		HttpResponse httpResponse = null;
		try {
			File ff = null;
			String url = params[0];
			if (url == null) {
				return bitmap;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = 1;

			HttpClient httpClient = new DefaultHttpClient();
			String tmpUrl = null;
			if (url != null && url.length() != 0) {
				// 以url最后一段作为缓存文件名
				tmpUrl = url.substring(url.lastIndexOf("/") + 1);

			}
			File myDir = new File(Photo_GalleryLayout1_Detail_Zoom_Fragment.photoCacheDir);
			if (!myDir.exists()) {
				myDir.mkdir();
			}
			// 首先从缓存里面取
			ff = new File(myDir, tmpUrl);
			// A cache file that fails to decode is deleted and the image is downloaded again.
			if (ff.exists()) {
				FileInputStream fis = new FileInputStream(ff.getPath());
				bitmap = BitmapFactory.decodeStream(fis, null, options);
				fis.close();
				if (bitmap != null) {
					return bitmap;
				} else {
					ff.delete();
				}
			}
			// An empty file is created before downloading and filled only after a successful
			// decode. If the download fails, the next load decodes nothing from it and deletes it.
			if (!ff.exists()) {
				try {
					ff.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			httpResponse = httpClient.execute(new HttpGet(params[0]));
			if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream in = httpEntity.getContent();

				Bitmap downloaded = BitmapFactory.decodeStream(in, null, options);

				FileOutputStream out = new FileOutputStream(ff);
				// PNG is lossless, so the quality value 100 has no effect.
				downloaded.compress(Bitmap.CompressFormat.PNG, 100, out);

				out.close();
				bitmap = downloaded;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because initViewShow passes a String[] to execute, and that array becomes
		// params.
		return loadBitmap((String[])params);
	}
	
	/**
	 * Example: screen 1080, bitmap 540x400 gives a scale of 2 and a scaled height of 800; in a
	 * view 1600 high it moves down (1600 - 800) / 2 = 400. The dialog is dismissed even when
	 * loading failed.
	 */
	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		owner.onCancelLoadingDialog();
		if(bitmap!=null){
			owner.bitmap = bitmap;
			float mScaleX = (float)owner.screenWidth / bitmap.getWidth();
			imageView.setImageBitmap(bitmap);
			
			Matrix mImageMatrix = new Matrix();
			mImageMatrix.set(imageView.getImageMatrix());
			float height = bitmap.getHeight() * mScaleX;
			
			mImageMatrix.postScale(mScaleX, mScaleX, 0, 0);			
			mImageMatrix.postTranslate(0, (imageView.getHeight() - (int)height) / 2);
			
			imageView.setImageMatrix(mImageMatrix);		
		}
		
		super.onPostExecute(result);
	}
	@Override
	protected void onPreExecute() {
		if(owner.loadingDialog!=null){
			owner.loadingDialog.show(CommonUtils.getString(owner.context, R.string.str_loading));
		}
		super.onPreExecute();
	}
}
