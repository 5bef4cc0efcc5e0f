/*
 * Bound to the main looper, so it can show a toast or start an AsyncTask from any sending thread.
 * Each message, whatever its content, checks the shared PhotoPathHolder.selectedPhotoPath and
 * starts an ImageUploadTask only when that path is non-empty.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tormerio.base.utilities.PhotoPathHolder;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 相册图片路径查好后（主线程）：开始上传，找不到图片时提示
 */
final class UploadHandler extends Handler {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;

	UploadHandler(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TextUtils.isEmpty(PhotoPathHolder.selectedPhotoPath)) {
			Toast.makeText(fragment.activity, R.string.operation_faile, Toast.LENGTH_SHORT).show();
		} else {
			new ImageUploadTask(fragment, fragment.activity).execute();
		}
	}
}
