/*
 * Background thread that looks up a picked image's file path through the media store and decodes a
 * subsampled jpg or png preview onto the fragment and the camera view. It then sends the path to
 * the fragment's handler as a what 1 message to start the upload.
 */
package cn.tormerio.shell.tabs.flexi_form.layout2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;

import java.io.InputStream;

/**
 * 文件 加载 线程
 * 
 */
final class FlexiFormLayout2ImageLoadThread extends Thread {
	final Flexi_FormLayout2Fragment fragment;

	 final Uri uri;
	 final AppsFlexiFormCameraView view;
	FlexiFormLayout2ImageLoadThread(Flexi_FormLayout2Fragment fragment, Uri uri,
			AppsFlexiFormCameraView view) {
		this.fragment=fragment;
		this.uri = uri;
		this.view = view;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void run() {

		// Any exception, such as a null path or a failed stream, is logged with the URI and ends
		// the load, so no message is sent and no upload starts.
		try {
			String[] pojo = { MediaStore.Images.Media.DATA};
			Cursor cursor = fragment.getActivity().managedQuery(uri, pojo, null, null, null);
			Bitmap bitmap = null;
			if (cursor != null) {
				ContentResolver cr = fragment.mContext.getContentResolver();
				int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(colunm_index);
				// 只处理jpg和png图片
				if (path.endsWith("jpg") || path.endsWith("png")) {
					// Only paths ending in lowercase jpg or png reach here; anything else,
					// including .jpeg, ends the thread with no message.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inSampleSize = 10;
					InputStream is  = cr.openInputStream(uri);
					bitmap = BitmapFactory.decodeStream(is,null , options);
					//用流的方式需要最后关闭这个流
				    is.close();
				    
			        // Even a null decode result overwrites the fragment's preview bitmap.
			        fragment.mSuccessShowBitmap = bitmap;
					if (null != bitmap) {
						view.bitmap = bitmap;

						 Message message = new Message();
						 message.obj = path;
						 message.what = 1;
						 fragment.mHandler.sendMessage(message);
					}
				}
			}

		} catch (Exception e) {
			Log.e("FlexiFormLayout2ImageLoadThread", "image load failed: " + uri, e);
		}
	}
}
