/*
 * Shrinks and uploads the photo named by the shared static PhotoPaths.uploadPath, which must be
 * set before execute. onPreExecute shows the loading dialog. doInBackground compresses large files
 * and posts the file through fragment.postPhotofile. onPostExecute then either passes on to
 * postPeoPleImageData or closes the loading dialog and shows a failure dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;

/** 照片上传的线程 */
final class PhotoUploadTask extends AsyncTask {
    public final Context	 context;
    final MemberLayout1Fragment fragment;

    public PhotoUploadTask(MemberLayout1Fragment fragment, Context context) {
	this.fragment = fragment;
	this.context = context;
    }

    /** 压缩并且上传图片 */
    private Boolean compressAndUpload() {
	Boolean flag = Boolean.valueOf(false);
	try {
	    if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
		File file = new File(PhotoPaths.uploadPath);
		// Missing files, files of at most 500000 bytes and empty paths are uploaded unchanged.
		if (file.exists() && file.length() > 500000L) {
		    // f is the ratio that would bring the file to 500000 bytes. A 2000000-byte file gives
		    // 0.25 and 10f=2.5, selecting argument 5; an 800000-byte file gives 0.625 and 6.25,
		    // selecting 2.
		    float f = 500000F / (1.0F * (float) file.length());
		    Bitmap bitmap;
		    if (10F * f < 5F) {
			bitmap = BitmapUtils.readPictureFroSDK(PhotoPaths.uploadPath, 5);
		    } else {
			bitmap = BitmapUtils.readPictureFroSDK(PhotoPaths.uploadPath, 2);
		    }
		    String s = LocalImageStore.renameBitmap(bitmap, "xinpu_temp.jpg", f);
		    if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		    }
		    // The compressed copy replaces the shared path, so the upload below and any later
		    // reader use the new file.
		    PhotoPaths.uploadPath = s;
		    LogUtils.e("imagePath", (new StringBuilder(String.valueOf(s))).append(" |")
			    .toString());
		}
	    }
	    flag = fragment.postPhotofile(PhotoPaths.uploadPath);
	} catch (Exception exception) {
	    exception.printStackTrace();
	}
	return flag;
    }

    /** 后台做上传图片的操作 */
    protected final Object doInBackground(Object aobj[]) {
	return compressAndUpload();
    }

    protected final void onPostExecute(Object obj) {
	Boolean result = (Boolean) obj;
	Boolean.valueOf(false);
	// A null result, possible only if postPhotofile returns null, skips both branches and leaves
	// the loading dialog showing.
	if (result != null) {
	    if (result.booleanValue()) {
		fragment.postPeoPleImageData(null, fragment.URLupload, fragment.open);
	    } else {
		fragment.onCancelLoadingDialog();
		fragment.URLupload = null;
		CommonDialog commondialog = new CommonDialog(fragment.mContext, 1);
		commondialog.show();
		commondialog.setDialogMessage(R.string.upload_image_faile);
		commondialog.setDialogLeftButText(R.string.sure);
		commondialog.setDialogBtClickinterfaceListen(new UploadFailDialogListener(this, commondialog));
	    }
	}
	super.onPostExecute(result);
    }

    protected final void onPreExecute() {
	fragment.loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
	super.onPreExecute();
    }
}
