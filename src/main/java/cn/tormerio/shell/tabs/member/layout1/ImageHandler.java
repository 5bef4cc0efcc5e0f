/*
 * Takes a picked image path sent as a what=1 message, stores it in the shared static
 * PhotoPaths.uploadPath and starts a PhotoUploadTask for the member fragment; other codes and
 * empty paths do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.PhotoPaths;

/** 选取的图片文件路径回调 */
final class ImageHandler extends Handler {
	final MemberLayout1Fragment	fragment;

	ImageHandler(MemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * @param message
	 *            what=1时上传选取的图片
	 */
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			String s = (String) message.obj;
			if (!TextUtils.isEmpty(s)) {
				PhotoPaths.uploadPath = s;
				if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
					(new PhotoUploadTask(fragment, fragment.mContext)).execute(new Void[0]);
					return;
				}
			}
			break;
		}
	}
}
