/*
 * Background task that shrinks the chosen image when it is large, uploads it, and then, on the UI
 * thread, either posts the topic or reports failure. onPreExecute opens the fragment's loading
 * dialog; doInBackground runs compressAndUpload, which reads and rewrites the shared
 * ImagePathStore.imagePath; onPostExecute acts on the returned flag. On success it calls postTopic
 * with the title, content and upload result held by the fragment; on failure it closes the loading
 * dialog, resets the photo and shows a one-button message dialog.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImagePathStore;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.lang.ref.SoftReference;

final class ImageCompressTask extends AsyncTask {

    final LynxforumLayout1ListFragment fragment;
    public final Context context;

    public ImageCompressTask(LynxforumLayout1ListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Returns true only when uploadImage reports success; any exception, including one thrown
     * during compression, yields false.
     */
    private Boolean compressAndUpload() {
        Boolean uploaded = Boolean.valueOf(false);
        try {
            if (!TextUtils.isEmpty(ImagePathStore.imagePath)) {
                File image = new File(ImagePathStore.imagePath);
                if (image.exists()) {
                    // Files up to 500000 bytes are uploaded as they are; larger ones are re-read
                    // and saved with a ratio of 500000 over the file size.
                    if (image.length() > 500000L) {
                        float percent = (500000F / (1.0F * (float) image.length()));
                        
                        if (fragment.thumbnail != null && !fragment.thumbnail.isRecycled()) {
                            
                            fragment.photoImageView.setVisibility(View.VISIBLE);
                            fragment.thumbnail.isRecycled();
                            fragment.thumbnail = null;
                        }
                        // The test holds when the ratio is below 0.5, that is for files over
                        // 1000000 bytes: a 2000000-byte file gives 0.25 and is read with 5, while
                        // an 800000-byte file gives 0.625 and is read with 1.
                        if (10F * percent < 5F) {
                            fragment.thumbnail = BitmapUtils.readPictureFroSDK(ImagePathStore.imagePath, 5);
                        } else {
                            fragment.thumbnail = BitmapUtils.readPictureFroSDK(ImagePathStore.imagePath, 1);
                        }
                        // The rewritten file's path replaces the shared path, so the upload below
                        // sends the smaller file.
                        ImagePathStore.imagePath = LocalImageStore.renameBitmap(fragment.thumbnail,"xinpu_temp.jpg",percent);
                        LogUtils.e("imagePath",ImagePathStore.imagePath+" |");
                    }
                }
            }
            
            // Runs in every case, including an empty or missing path, and leaves the outcome to
            // uploadImage.
            uploaded = fragment.uploadImage(ImagePathStore.imagePath);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploaded;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return compressAndUpload();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean uploaded = (Boolean) obj;
        Boolean.valueOf(false);
        if (uploaded != null) {
            // The success branch does not close the loading dialog.
            if (uploaded) {
                if (fragment.picture != null) {
                    SoftReference<Bitmap> softref = new SoftReference<Bitmap>(fragment.picture);
                    fragment.photoImageView.setBackgroundDrawable(new BitmapDrawable(softref.get()));
                }
                fragment.postTopic(fragment.postTitle, fragment.postContent, fragment.appId, fragment.addTopicUrl, fragment.sectionId, fragment.uploadedUrl);
            } else {
                fragment.onCancelLoadingDialog();
                fragment.photoImageView.setBackgroundResource(R.drawable.no_img);
                if (fragment.picture != null && !fragment.picture.isRecycled()) {
                    fragment.photoImageView.setVisibility(View.VISIBLE);
                    fragment.picture.isRecycled();
                    fragment.picture = null;
                }
                fragment.uploadedUrl = null;
                String msg = "";
                // When the upload limit was reached, the uploader settings are reset and a
                // separate message is shown.
                if (fragment.imageUploadLimitReached) {
                    fragment.resetUploaderParams();
                    msg = fragment.context.getResources().getString(R.string.upload_too_many);
                } else {
                    msg = fragment.context.getResources().getString(R.string.sumbit_faile);
                }
                CommonDialog dialog = new CommonDialog(fragment.context, 1);
                dialog.show();
                dialog.setDialogMessage(msg);
                dialog.setDialogLeftButText(R.string.sure);
                dialog.setDialogBtClickinterfaceListen(new RetryDialogListener(this, dialog));
            }
        }
        super.onPostExecute(uploaded);
    }

    @Override
    protected final void onPreExecute() {
        fragment.loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
        super.onPreExecute();
    }
}
