/*
 * Uploads the image at the global ImagePaths.uploadPath for the user-information fragment on a
 * background thread, shrinking it first when the file is over 500000 bytes. The constructor
 * disables the head image and onPreExecute shows the fragment's loading dialog. doInBackground
 * compresses the image and calls fragment.uploadImage. onPostExecute either passes the portrait
 * URL to updateMemberInfo or restores the head image and shows an error dialog. Because the path
 * is global, the compressed copy's path replaces the original path for any later reader.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImagePaths;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;

final class UploadImageTask extends AsyncTask
{

    final MemberLayout1Fragment_UserInformation fragment;
    public final Context context;

    public UploadImageTask(MemberLayout1Fragment_UserInformation memberlayout1fragment_userinformation, Context context)
    {
        fragment = memberlayout1fragment_userinformation;
        this.context = context;
        // The head image stays disabled from construction until a failed result re-enables it in
        // onPostExecute; a successful result does not re-enable it here.
        memberlayout1fragment_userinformation.headImage.setEnabled(false);
    }

    // 图片超过500000字节时先压缩，再上传
    private Boolean compress_upload()
    {
        Boolean result = false;
        try
        {
            if (!TextUtils.isEmpty(ImagePaths.uploadPath))
            {
                File file = new File(ImagePaths.uploadPath);
                // Missing files, and files of 500000 bytes or less, are uploaded from the original
                // path unchanged.
                if (file.exists() && file.length() > 500000L)
                {
                    // f is target size over actual size. A 2000000-byte file gives f = 0.25 and 10
                    // * f = 2.5, below 5, so the picture is read with argument 5. An 800000-byte
                    // file gives f = 0.625 and 10 * f = 6.25, so argument 2 is used. The switch
                    // point is a file over 1000000 bytes.
                    float f = 500000F / ((float)file.length() * 1.0F);
                    Bitmap bitmap;
                    if (10F * f < 5F)
                    {
                        bitmap = BitmapUtils.readPictureFroSDK(ImagePaths.uploadPath, 5);
                    } else
                    {
                        bitmap = BitmapUtils.readPictureFroSDK(ImagePaths.uploadPath, 2);
                    }
                    // The same ratio f goes to renameBitmap with a fixed temp file name, and the
                    // returned path replaces the global upload path.
                    String newPath = LocalImageStore.renameBitmap(bitmap, "xinpu_temp.jpg", f);
                    // Recycles the decoded bitmap after renameBitmap returns, freeing its pixel
                    // memory; the null check covers a decode that returned nothing.
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        bitmap.recycle();
                    }
                    ImagePaths.uploadPath = newPath;
                    LogUtils.e("imagePath", newPath + " |");
                }
            }
            // Any exception from reading, compressing or uploading leaves result false, which
            // onPostExecute treats as a failed upload.
            result = fragment.uploadImage(ImagePaths.uploadPath);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return compress_upload();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean success = (Boolean)obj;
        Boolean.valueOf(false);
        if (success != null)
        {
            if (success.booleanValue())
            {
                // On success the loading dialog closes and the fragment's headPortraitUrl is
                // passed to updateMemberInfo.
                fragment.onCancelLoadingDialog();
                fragment.updateMemberInfo(fragment.headPortraitUrl);
            } else
            {
                fragment.headImage.setEnabled(true);
                fragment.onCancelLoadingDialog();
                fragment.headImage.setBackgroundResource(R.drawable.quan_head_portrait);
                fragment.onUploadFailed();
                String message;
                // uploadLimitReached picks the message: when it is set, onUploadLimitReached runs
                // and the too-many text is shown; otherwise the general failure text is shown.
                if (fragment.uploadLimitReached)
                {
                    fragment.onUploadLimitReached();
                    message = fragment.context.getResources().getString(R.string.upload_too_many);
                } else
                {
                    message = fragment.context.getResources().getString(R.string.upload_image_faile);
                }
                CommonDialog commondialog = new CommonDialog(fragment.context, 1);
                commondialog.show();
                commondialog.setDialogMessage(message);
                commondialog.setDialogLeftButText(R.string.sure);
                // The dialog's button callbacks go to UploadErrorDialogListener, whose
                // single-button callback closes it.
                commondialog.setDialogBtClickinterfaceListen(new UploadErrorDialogListener(this, commondialog));
            }
        }
        super.onPostExecute(success);
    }

    @Override
    protected final void onPreExecute()
    {
        // Runs on the main thread before doInBackground, so the fragment's loadingDialog must
        // already exist when execute is called.
        fragment.loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
        super.onPreExecute();
    }
}
