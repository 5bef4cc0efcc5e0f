/*
 * Uploads the photo at the path held in PhotoPathStore on a background thread, then either sends
 * the feedback form or resets the form after a failure. onPreExecute shows the fragment's loading
 * dialog. doInBackground shrinks any image over 500000 bytes into a temporary JPEG, points the
 * shared path at that copy, and uploads it through fragment.postPhotofile. onPostExecute acts on
 * the Boolean result on the UI thread. The task reads and writes the fragment's fields directly,
 * including its bitmaps, upload URL and isUPToMany flag.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.PhotoPathStore;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;

final class PostFeedbackTask extends AsyncTask {
	final User_FeedbackLayout1Fragment fragment;
	public final Context context;

	public  PostFeedbackTask(User_FeedbackLayout1Fragment fragment,Context context) {
		this.fragment=fragment;
		this.context=context;
	}
	/**
	 * Returns the result of postPhotofile for the current path, or false if any step throws. An
	 * empty path skips resizing and is passed on unchanged.
	 */
	private Boolean uploadPhotoFile() {
		try {
			if (!TextUtils.isEmpty(PhotoPathStore.uploadPhotoPath)) {
				File imageFile = new File(PhotoPathStore.uploadPhotoPath);
				if (imageFile.exists() && imageFile.length() > 500000) {
					// Ratio of the 500000-byte limit to the file size; for example, 2,000,000
					// bytes gives 0.25. The ratio is also passed to renameBitmap.
					float widthScaleSize = 500000.00F / ((float) imageFile.length() * 1F);
					if (fragment.mtempBitmap != null && !fragment.mtempBitmap.isRecycled()) {
						fragment.mtempBitmap.isRecycled();
						fragment.mtempBitmap = null;
					}
					// Files over 1,000,000 bytes are read with 5: 2,000,000 bytes gives
					// 10*0.25=2.5, which is below 5. An 800,000-byte file gives 6.25 and is read
					// with 1.
					if (10 * widthScaleSize < 5) {
						fragment.mtempBitmap = BitmapUtils.readPictureFroSDK(PhotoPathStore.uploadPhotoPath,
								5);
					} else {
						fragment.mtempBitmap = BitmapUtils.readPictureFroSDK(PhotoPathStore.uploadPhotoPath,
								1);
					}
					// The shared path now names the resized copy, so both the upload and the later
					// postData call use it.
					PhotoPathStore.uploadPhotoPath = LocalImageStore.renameBitmap(
							fragment.mtempBitmap, "xinpu_temp.jpg", widthScaleSize);
					LogUtils.e("imagePath", (PhotoPathStore.uploadPhotoPath + " |"));
				}
			}
			return fragment.postPhotofile(PhotoPathStore.uploadPhotoPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	protected final Object doInBackground(Object[] arg0) {
		return uploadPhotoFile();
	}
	protected final void onPostExecute(Object uploadResult) {
		Boolean isSuccess = (Boolean) uploadResult;
		String msgString;
		// Only a non-null result changes the dialog or the form.
		if (isSuccess!=null) {
			if (isSuccess) {
				// On success the loading dialog is not dismissed here; postData receives the path
				// and the form fields.
				fragment.postData(PhotoPathStore.uploadPhotoPath,fragment.title,fragment.ShortDescription,fragment.URLupload);
			} else {
				fragment.onCancelLoadingDialog();
				fragment.mShowImage.setBackgroundResource(R.drawable.no_img);
				if (fragment.mShowBitmap != null && !fragment.mShowBitmap.isRecycled()) {
					fragment.mShowBitmap.isRecycled();
					fragment.mShowBitmap = null;
				}
				// Clearing the URL and re-enabling the submit button let the user submit again.
				fragment.URLupload=null;
				// The flag is reset once it has been reported, so a later failure shows the
				// generic message unless the flag is set again.
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					msgString = fragment.mContext.getResources().getString(R.string.upload_too_many);
				} else {
					msgString = fragment.mContext.getResources().getString(R.string.sumbit_faile);
				}
				final CommonDialog dialog=new CommonDialog(fragment.mContext, 1);
				dialog.show();
				dialog.setDialogMessage(msgString);
				dialog.setDialogSumitButText(R.string.sure);
				dialog.setDialogBtClickinterfaceListen(new SubmitResultDialogListener(this,dialog));
				fragment.mEnquirySumbit.setEnabled(true);
			}
		}
		super.onPostExecute(uploadResult);
	}
	protected final void onPreExecute() {
		fragment.loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}
}
