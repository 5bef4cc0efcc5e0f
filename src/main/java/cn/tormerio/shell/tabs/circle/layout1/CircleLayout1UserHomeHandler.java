/*
 * Main-thread handler for the background photo flow: any message checks the shared selected photo
 * path and either starts the upload task or shows a failure toast.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 相册图片路径查好后（主线程）：开始上传背景图，找不到图片时提示
 */
final class CircleLayout1UserHomeHandler extends Handler {
	final CircleLayout1UserHomeFragment fragment;

	CircleLayout1UserHomeHandler(CircleLayout1UserHomeFragment fragment) {
		// Bound to the main looper, so the image thread can post here from the background while
		// the toast and task start run on the main thread.
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TextUtils.isEmpty(PhotoPaths.selectedPhotoPath)) {
			Toast.makeText(fragment.context, R.string.operation_faile, Toast.LENGTH_SHORT).show();
		} else {
			new CircleLayout1UserHomeUploadTask(fragment, fragment.context).execute();
		}
	}
}
