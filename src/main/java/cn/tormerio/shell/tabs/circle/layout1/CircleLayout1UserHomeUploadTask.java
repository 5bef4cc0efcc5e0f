/*
 * Uploads the selected background photo: shows the submitting dialog, calls the fragment's
 * uploadImage off the main thread, then either saves the uploaded URL as the member background or
 * shows an error dialog.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.os.AsyncTask;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 上传所选的背景图，成功后把图片地址存为会员的背景
 */
final class CircleLayout1UserHomeUploadTask extends AsyncTask<Void, Void, Boolean> {
	final CircleLayout1UserHomeFragment fragment;
	final Context context;

	CircleLayout1UserHomeUploadTask(CircleLayout1UserHomeFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Reads the shared path when the task runs, so it must already be set; the handler only
		// starts this task when the path is non-empty.
		return fragment.uploadImage(PhotoPaths.selectedPhotoPath);
	}

	@Override
	protected void onPostExecute(Boolean succeed) {
		if (succeed) {
			// On success the loading dialog is not closed here.
			fragment.updateMemberBackground(fragment.uploadedImageUrl);
		} else {
			fragment.onCancelLoadingDialog();
			// The shared path is cleared so a later check sees no selected photo.
			PhotoPaths.selectedPhotoPath = null;
			CommonDialog dialog = new CommonDialog(context, 1);
			dialog.show();
			// imageUploadLimited picks the too-many-uploads message over the generic failure text.
			dialog.setDialogMessage(fragment.imageUploadLimited ? R.string.upload_too_many : R.string.sumbit_faile);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new CommonDialogClickListener(fragment, dialog));
		}
	}
}
