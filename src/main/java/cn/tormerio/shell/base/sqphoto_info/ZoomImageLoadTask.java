/*
 * Downloads one bitmap off the main thread. onPreExecute shows the fragment's loading dialog,
 * doInBackground loads the first URL passed to execute, and onPostExecute closes the dialog and
 * hands the bitmap to the fragment.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 下载要缩放的大图，下载完按屏幕宽度显示
 */
final class ZoomImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 fragment;
	final ImageView imageView;

	ZoomImageLoadTask(SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog.show(CommonUtils.getString(fragment.context, R.string.str_loading));
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		// Only urls[0] is read; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException in the background.
		return ImageLoader.loadBitmapFromUrl(urls[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// The dialog is closed even when the load failed and the bitmap is null.
		fragment.onCancelLoadingDialog();
		// 界面已关闭时不再显示
		if (bitmap != null && fragment.getView() != null) {
			fragment.bitmap = bitmap;
			fragment.refreshImage(imageView, bitmap, true);
		}
	}
}
