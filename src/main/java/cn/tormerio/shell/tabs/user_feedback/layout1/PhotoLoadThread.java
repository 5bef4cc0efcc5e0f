/*
 * Loads a gallery-picked image off the main thread. It looks up the file path behind the content
 * URI and decodes a subsampled bitmap for jpg or png paths. It stores the bitmap in the fragment's
 * mShowBitmap and then posts a message with what 1 carrying the path to the fragment's mHandler.
 * The field is written before the message is sent, so the handler can read the bitmap when it
 * runs.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;

import java.io.InputStream;

// 读取相册中选择的图片并通知界面显示
final class PhotoLoadThread extends Thread
{
    final User_FeedbackLayout1Fragment fragment;
    final Uri uri;

    PhotoLoadThread(User_FeedbackLayout1Fragment fragment, Uri uri)
    {
        super();
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void run()
    {
        try
        {
            String proj[] = {
                "_data"
            };
            // Reads the path from the "_data" column of the first row. An empty cursor or a
            // missing column throws, and the catch ends the thread quietly.
            Cursor actualimagecursor = fragment.getActivity().managedQuery(uri, proj, null, null, null);
            if(null != actualimagecursor)
            {
                ContentResolver resolver = fragment.mContext.getContentResolver();
                int column_index = actualimagecursor.getColumnIndexOrThrow("_data");
                actualimagecursor.moveToFirst();
                String img_path = actualimagecursor.getString(column_index);
                // The suffix check is case-sensitive, so any other ending sends no message.
                if(img_path.endsWith("jpg") || img_path.endsWith("png"))
                {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = false;
                    opts.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    // Asks the decoder for a heavily subsampled preview rather than the full
                    // image.
                    opts.inSampleSize = 10;
                    InputStream imagestream = resolver.openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(imagestream, null, opts);
                    imagestream.close();
                    if(null != bitmap)
                    {
                        fragment.mShowBitmap = bitmap;
                        Message message = new Message();
                        message.obj = img_path;
                        message.what = 1;
                        fragment.mHandler.sendMessage(message);
                    }
                }
            }
        }
        catch(Exception exception)
        {
        }
    }
}
