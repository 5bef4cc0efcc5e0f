/*
 * Handles the two-choice picture dialog of the comment fragment. The first item opens a content
 * picker for the fragment's image MIME type, and the second hands off to the fragment's camera
 * start; every item dismisses the dialog first.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Intent;

import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.ItemsDialogListener;

/**
 * 评论配图：从相册选择或拍照
 */
final class PickImageDialogListener implements ItemsDialogListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;
	final ItemsDialog dialog;

	PickImageDialogListener(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, ItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/** 从相册选择 */
	@Override
	public void DialogItems1OnClick() {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(fragment.imageMimeType);
		// 请求码：Fragment的标识 * 10 + 相册
		int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + fragment.albumRequestCode;
		// When the activity is nested inside a parent, the parent starts the picker, so the result
		// comes back through the parent.
		if (fragment.activity.getParent() == null) {
			fragment.activity.startActivityForResult(intent, requestCode);
		} else {
			fragment.activity.getParent().startActivityForResult(intent, requestCode);
		}
	}

	/** 拍照 */
	@Override
	public void DialogItems2OnClick() {
		dialog.dismiss();
		fragment.startCamera();
	}

	@Override
	public void callBack() {
		dialog.dismiss();
	}
}
