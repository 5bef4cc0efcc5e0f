/*
 * AsyncTask that downloads the bytes at the URL given to execute. On the UI thread it then decodes
 * them, passes them to ImageHelper.writeCache, and sets them as the ImageView's background. A
 * failed download yields null, and then nothing is written or shown.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.a.ApiClient;

/**
 * 图片下载的AsyncTask异步继承类。
 */
final class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {
	private ImageView imageView;
	private String url;
	
	ImageDownloadTask(ImageView imageView) {
		this.imageView = imageView;
	}
	
	private byte[] downloadBytes(String... params) {
		byte[] bytes = null;
		
		try {
			// The URL is stored for onPostExecute, which passes it to writeCache.
			url = params[0];
			bytes = ApiClient.getBytesFromNet(params[0]);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return bytes;
	}
	
	@Override
	protected final byte[] doInBackground(String... params) {
		return downloadBytes(params);
	}
	
	@Override
	protected final void onPostExecute(byte[] result) {
		if(result != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
			ImageHelper.writeCache(this.imageView.getContext(), url, result);
			if(imageView != null)
				imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
