/*
 * Handles the two-item image dialog on the user-information screen. Item one opens a GET_CONTENT
 * picker for images, item two calls the static takePhoto with the fragment, and every path first
 * cancels the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.ItemsDialogListener;

/** 选取图片监听事件 */
final class ImagePickerListener implements ItemsDialogListener {
	final MemberLayout1Fragment_UserInformation	fragment;
	final ItemsDialog							dialog;

	ImagePickerListener(MemberLayout1Fragment_UserInformation fragment, ItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The request code is the fragment's numeric tag times ten plus two, e.g. tag 3 gives 32.
		// A tag that is not a decimal integer makes parseInt throw.
		int i = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
		if (fragment.getActivity().getParent() == null) {
			fragment.getActivity().startActivityForResult(intent, i);
			return;
		} else {
			fragment.getActivity().getParent().startActivityForResult(intent, i);
			return;
		}
	}

	public final void DialogItems2OnClick() {
		dialog.cancel();
		MemberLayout1Fragment_UserInformation.takePhoto(fragment);
	}

	public final void callBack() {
		dialog.cancel();
	}

}
