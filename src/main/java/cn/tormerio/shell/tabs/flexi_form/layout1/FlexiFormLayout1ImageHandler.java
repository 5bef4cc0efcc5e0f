/*
 * Runs on the thread this handler is bound to. On a message with what 1 carrying an image path, it
 * records that path on the camera view at PhotoPickInfo.viewPosition and in PhotoUploadState, then
 * starts an upload task.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.PhotoPickInfo;
import cn.tormerio.base.utilities.PhotoUploadState;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;

/**
 * 接收图片加载完成的消息，并开始上传图片
 * 
 * 
 */
final class FlexiFormLayout1ImageHandler extends Handler {
		final Flexi_FormLayout1Fragment fragment;

	FlexiFormLayout1ImageHandler(Flexi_FormLayout1Fragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		AppsFlexiFormCameraView view;
		switch (msg.what) {
		case 1:
			view = (AppsFlexiFormCameraView) fragment.AppsFlexiFormBaseViewList.get(PhotoPickInfo.viewPosition);
			String imagePath = (String) msg.obj;
			// An empty or null path leaves the earlier paths in place, but the upload still
			// starts.
			if (!TextUtils.isEmpty(imagePath)) {
				view.imagePath = imagePath;
				PhotoUploadState.localPath = imagePath;
			}
			FlexiFormLayout1PhotoUploadTask task = new FlexiFormLayout1PhotoUploadTask(fragment, fragment.mContext);
			task.execute();
			break;

		default:
			break;
		}
	}
}
