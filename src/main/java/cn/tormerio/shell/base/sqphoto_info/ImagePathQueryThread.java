/*
 * Background thread that resolves a picked image Uri to a thumbnail file path. It stores the path
 * in the shared PhotoPathHolder, then signals the fragment's handler with message 0.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.net.Uri;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.PhotoPathHolder;

import java.io.File;

/**
 * 查出相册所选图片的文件路径，再通知界面上传
 */
final class ImagePathQueryThread extends Thread {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;
	final Uri imageUri;

	ImagePathQueryThread(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, Uri imageUri) {
		this.fragment = fragment;
		this.imageUri = imageUri;
	}

	@Override
	public void run() {
		File file = imageUri == null ? null : BitmapUtils.getThumb(imageUri, fragment.activity);
		PhotoPathHolder.selectedPhotoPath = file == null ? null : file.getAbsolutePath();
		// Message 0 is sent even when the path is null, so the receiver must handle a missing
		// image.
		fragment.handler.sendEmptyMessage(0);
	}
}
