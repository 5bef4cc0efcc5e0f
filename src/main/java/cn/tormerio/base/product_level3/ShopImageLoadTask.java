/*
 * Loads one image off the main thread. loadBitmap reads a cached copy from the photo directory, or
 * downloads the URL and caches it as PNG. onPostExecute then shows the image scaled to screen
 * width and centred vertically. The loading dialog is shown in onPreExecute and dismissed when the
 * result arrives, whether or not a bitmap came back.
 */
package cn.tormerio.base.product_level3;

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

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步加载图片
 */
public final class ShopImageLoadTask extends AsyncTask {
	ImageView imageView;
	final Product_Level3Layout1ShopImgDetailFragment fragment;
	public ShopImageLoadTask(
			Product_Level3Layout1ShopImgDetailFragment product_Level3Layout1ShopImgDetailFragment,
			ImageView imageView) {
		super();
		this.fragment = product_Level3Layout1ShopImgDetailFragment;
		this.imageView = imageView;
	}

	@Override
	protected final Object doInBackground(Object[] strs) {
		// Only the first string of the arguments is used, as the image URL.
		return loadBitmap((String[]) strs);
	}

	/**
	 * 读取缓存图片，没有则下载并缓存
	 * 
	 * @return 图片
	 */
	private static Bitmap loadBitmap(String[] strs) {
		Bitmap bitmap = null;

		try {
			String url = "";
			url = strs[0];
			if (url != null) {
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inJustDecodeBounds = false;
				op.inPreferredConfig = Bitmap.Config.ARGB_8888;
				op.inPurgeable = true;
				op.inInputShareable = true;
				op.inSampleSize = 1;
				// 以URL最后一段作为缓存文件名
				String tempStr = null;
				// The cache file name is the text after the last slash, so .../img/a.jpg is cached
				// as a.jpg, and different URLs with the same final segment share one file.
				if (url != null && url.length() != 0) {
					tempStr = url.substring(url.lastIndexOf("/") + 1);
				}
				File dir = new File(Product_Level3Layout1ShopImgDetailFragment.PHOTO_DIR);
				if (!dir.exists()) {
					dir.mkdir();
				}
				File file = new File(dir, tempStr);
				InputStream inputStream = null;
				HttpResponse response = null;
				// 如果文件存在
				if (file.exists()) {
					inputStream = new FileInputStream(file.getPath());
					bitmap = BitmapFactory.decodeStream(inputStream, null, op);
					inputStream.close();
					// A cached file that fails to decode is deleted, and the image is fetched
					// again.
					if (bitmap != null) {
						return bitmap;
					} else {
						file.delete();
					}
				}
				// 如果文件不存在
				if (file != null && !file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						
						e.printStackTrace();
					}
				}
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(strs[0]);
				response = httpClient.execute(httpGet);
				// Any status other than 200 leaves bitmap null. An exception anywhere in the load
				// is printed and swallowed, so the caller sees only a null result.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					inputStream = response.getEntity().getContent();
					bitmap = BitmapFactory.decodeStream(inputStream, null, op);
					FileOutputStream fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		fragment.onCancelLoadingDialog();
		if (bitmap != null) {
			fragment.bitmap = bitmap;
			
			// Worked example: screenWidth 720 and a 360x240 bitmap give a scale of 2.0 and a
			// height of 480. In a view 1000 pixels high, the image is shifted down by (1000-480)/2
			// = 260 pixels.
			float widthScale = ((float) fragment.screenWidth)/ bitmap.getWidth();
			imageView.setImageBitmap(bitmap);
			Matrix mMatrix = new Matrix();
			mMatrix.set(imageView.getImageMatrix());
			int height = (int)(bitmap.getHeight()*widthScale);
			mMatrix.postScale(widthScale, widthScale, 0,0);
			mMatrix.postTranslate(0, (imageView.getHeight()-height)/2);
			imageView.setImageMatrix(mMatrix);
		}
		super.onPostExecute(bitmap);
	}
	
	@Override
	protected final void onPreExecute() {
	
		// 加载界面等待的dialog
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(CommonUtils.getString(fragment.context,R.string.str_loading));
		}
		super.onPreExecute();
	}
}
