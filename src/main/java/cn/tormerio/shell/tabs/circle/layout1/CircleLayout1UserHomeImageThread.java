/*
 * Background thread that turns the picked image Uri into a thumbnail file via BitmapUtils, stores
 * its absolute path in PhotoPaths.selectedPhotoPath, then messages the fragment's handler.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.net.Uri;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.PhotoPaths;

import java.io.File;

/**
 * 查出相册所选背景图的文件路径，再通知界面上传
 */
final class CircleLayout1UserHomeImageThread extends Thread {
	final CircleLayout1UserHomeFragment fragment;
	final Uri imageUri;

	CircleLayout1UserHomeImageThread(CircleLayout1UserHomeFragment fragment, Uri imageUri) {
		this.fragment = fragment;
		this.imageUri = imageUri;
	}

	@Override
	public void run() {
		File file = imageUri == null ? null : BitmapUtils.getThumb(imageUri, fragment.context);
		// A null Uri or a null thumbnail leaves the path null, which the handler then reports as a
		// failure.
		PhotoPaths.selectedPhotoPath = file == null ? null : file.getAbsolutePath();
		fragment.handler.sendEmptyMessage(0);
	}
}
