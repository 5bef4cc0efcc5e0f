/*
 * Uploads the comment image whose path is stored in PhotoPathHolder. It shows a submit dialog,
 * shrinks files over the fragment's size limit in the background, and calls the fragment's
 * uploadImage. Back on the main thread, it shows a thumbnail on success, or clears the state and
 * shows an error prompt on failure. The stored path is shared with ImagePathQueryThread and may be
 * replaced here by the compressed copy.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PhotoPathHolder;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;

/**
 * 上传评论配图：太大的图片先压缩，上传成功后在拍照按钮上显示缩略图
 */
final class ImageUploadTask extends AsyncTask<Void, Void, Boolean> {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;
	final Context context;

	ImageUploadTask(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		fragment.submitDialog.show(CommonUtils.getString(context, R.string.sumbiting));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String path = PhotoPathHolder.selectedPhotoPath;
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File image = new File(path);
		// 超过上传大小的图片压缩后另存
		if (image.exists() && image.length() > fragment.maxUploadSize) {
			// Quality is the ratio of the limit to the file size. For example, a 2,000,000-byte
			// file with a 500,000-byte limit gives 0.25.
			float quality = (float) fragment.maxUploadSize / image.length();
			Bitmap bitmap = BitmapUtils.getSmallBitmap(path, 1024, true);
			if (bitmap != null) {
				String saved = LocalImageStore.renameBitmap(bitmap, fragment.tempPhotoName, quality);
				if (saved != null) {
					// If decoding or saving fails, the original oversized path is uploaded
					// unchanged.
					PhotoPathHolder.selectedPhotoPath = path = saved;
				}
			}
		}
		return fragment.uploadImage(path);
	}

	@Override
	protected void onPostExecute(Boolean succeed) {
		fragment.submitDialog.dismiss();
		if (succeed) {
			// Reads the shared path again because compression may have replaced it with the saved
			// copy.
			Bitmap thumbnail = BitmapUtils.getSmallBitmap(PhotoPathHolder.selectedPhotoPath, 114, true);
			if (thumbnail != null) {
				fragment.takePhotoImage.setImageViewBackgroundDrawable(new BitmapDrawable(context.getResources(), thumbnail));
			}
		} else {
			// Failure clears both the uploaded URL and the selected path, so neither keeps a stale
			// value.
			fragment.uploadedImageUrl = null;
			PhotoPathHolder.selectedPhotoPath = null;
			CommonDialog dialog = new CommonDialog(context, 1);
			dialog.show();
			// Shows the too-many message when the fragment's limit flag is set, and the generic
			// failure message otherwise.
			dialog.setDialogMessage(fragment.imageUploadLimitReached ? R.string.upload_too_many : R.string.sumbit_faile);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new CommentDialogDismissListener(fragment, dialog));
		}
	}
}
