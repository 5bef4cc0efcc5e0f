/*
 * Worker thread that resolves a picked image URI to its file path through MediaStore, decodes a
 * reduced bitmap from it, stores the bitmap on the fragment, and then messages the fragment's
 * handler with the path. The bitmap is set before the message is sent so that ImageHandler can
 * draw it, and any failure ends the thread without a message.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import java.io.InputStream;

final class ImageLoadThread extends Thread {

    final LynxforumLayout1ListFragment fragment;
    final Uri imageUri;

    ImageLoadThread(LynxforumLayout1ListFragment fragment, Uri uri) {
        this.fragment = fragment;
        imageUri = uri;
    }
    @Override
    public final void run() {
        try {
            String projection[] = (new String[]{MediaStore.Images.Media.DATA});
            Cursor cursor = fragment.getActivity().managedQuery(imageUri, projection, null, null, null);
            if (cursor != null) {
                ContentResolver contentresolver = fragment.context.getContentResolver();
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();

                String path = cursor.getString(columnIndex);
                // Only paths ending in lowercase jpg or png are decoded; others, such as .JPG or
                // .gif, are ignored without notice.
                if (path.endsWith("jpg") || path.endsWith("png")){
                    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // Subsampling by 10 decodes roughly a tenth of each dimension, e.g. 4000x3000
                    // to about 400x300, which keeps the preview small.
                    options.inSampleSize = 10;
                    InputStream inputstream = contentresolver.openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputstream, null, options);
                    inputstream.close();
                    // A failed decode returns null, so no picture is stored and no message is
                    // sent.
                    if(bitmap != null) {
                        fragment.photoImageView.setVisibility(View.VISIBLE);
                        fragment.picture = bitmap;
                        Message message = new Message();
                        message.obj = path;
                        message.what = 1;
                        fragment.handler.sendMessage(message);
                    }
                }
            }
        } catch (Exception error) {
        }
    }
}
