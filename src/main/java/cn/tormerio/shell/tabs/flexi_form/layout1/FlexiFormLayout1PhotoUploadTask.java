/*
 * Uploads the image at PhotoUploadState.localPath off the UI thread. onPreExecute shows a loading
 * dialog, and doInBackground recompresses files over 500000 bytes and calls
 * fragment.postPhotofile. onPostExecute cancels the dialog and updates the camera view at
 * PhotoPickInfo.viewPosition, either with the uploaded thumbnail or with a reset and a failure
 * dialog.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.PhotoPickInfo;
import cn.tormerio.base.utilities.PhotoUploadState;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;

import java.io.File;

/**
 * 异步执行上传文件的类
 */
final class FlexiFormLayout1PhotoUploadTask extends AsyncTask<Void, Void, Boolean> {

	/** 上下文 */
	public final Context context;
	final Flexi_FormLayout1Fragment fragment;
	public FlexiFormLayout1PhotoUploadTask(Flexi_FormLayout1Fragment fragment, Context context) {
		this.fragment=fragment;
		this.context = context;
	}

	/**
	 * Returns the fragment's upload result, or false if reading, recompressing or uploading
	 * throws.
	 */
	private Boolean compressAndUpload() {
		try {
			if (!TextUtils.isEmpty(PhotoUploadState.localPath)) {
				File file = new File(PhotoUploadState.localPath);
				if (file.exists() && file.length() > 500000) {
					// f is 500000 divided by the file size. A 2,000,000-byte file gives f 0.25 and
					// random_pro 2.5, which is below 5, so argument 5 is used; for files up to
					// 1,000,000 bytes random_pro is at least 5 and argument 1 is used.
					float f = (float) (500000 * 1.0) / ((float) (file.length() * 1.0));
					// 按文件大小选择读取时的缩放比例
					float random_pro = f * 10;
					Bitmap tempbitmap = null;
					if(random_pro < 5){
						tempbitmap = BitmapUtils.readPictureFroSDK(PhotoUploadState.localPath, 5);
					}else {
						tempbitmap = BitmapUtils.readPictureFroSDK(PhotoUploadState.localPath, 1);
					}
					// The recompressed bitmap becomes the success thumbnail, and the returned path
					// replaces localPath so that file is uploaded instead.
					fragment. mSuccessShowBitmap = tempbitmap;
					
					PhotoUploadState.localPath = LocalImageStore.renameBitmap(tempbitmap, "xinpu_temp.jpg", f);
					
					LogUtils.e("imagePath", PhotoUploadState.localPath + " |");
				}
			}
			return fragment. postPhotofile(PhotoUploadState.localPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return compressAndUpload();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		fragment. onCancelLoadingDialog();
		Boolean defaultIsShowMessage = false;
		if (result != null) { // 有返回值
			AppsFlexiFormCameraView view = (AppsFlexiFormCameraView) fragment.	AppsFlexiFormBaseViewList.get(PhotoPickInfo.viewPosition);

			if (result) {
				if (fragment.	AppsFlexiFormBaseViewList != null && fragment.	AppsFlexiFormBaseViewList.size() > 0) {
					// On success the view's imagePath switches from the local file to
					// PhotoUploadState.uploadedPath, and localPath is cleared.
					view.imagePath = PhotoUploadState.uploadedPath;
					PhotoUploadState.localPath = null;
					view.thumbImage.setBackgroundDrawable(new BitmapDrawable(fragment. mSuccessShowBitmap));
				}
			} else {
				// On failure both shared paths and the view's path are cleared and the placeholder
				// image is shown, so the next pick starts fresh.
				PhotoUploadState.localPath = null;
				PhotoUploadState.uploadedPath = null;
				view.imagePath = null;
				view.thumbImage.setBackgroundResource(R.drawable.no_img);
				if(view.bitmap !=null && !view.bitmap.isRecycled()){
					// 置为null
					view.bitmap.isRecycled();
					view.bitmap = null;
				}
				String msgStr = null;
				// The flag picks the too-many message and is reset so later failures show the
				// generic one unless it is set again.
				if (fragment. isUPToMany) {
					msgStr = fragment. mContext.getResources().getString(R.string.upload_too_many);
					fragment. isUPToMany = false;
				} else {
					msgStr = fragment. mContext.getResources().getString(R.string.sumbit_faile);
				}
				final CommonDialog	cd = new CommonDialog(fragment. mContext, 1);
				cd.show();
				cd.setDialogMessage(msgStr);
				cd.setDialogLeftButText(R.string.sure);
				cd.setDialogBtClickinterfaceListen(new FlexiFormLayout1UploadDialogListener(this,cd));
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		fragment.changelangugae();
		fragment. loadingDialog = new LoadingDialog(fragment.mContext,R.style.LoadingDialog,fragment);
		fragment. loadingDialog.show(CommonUtils.getString(context,R.string.sumbiting_photo));
		super.onPreExecute();
	}
	
}
