/*
 * Receives what-1 messages from ImageLoadThread that carry the picked file's path, records that
 * path in ImagePathStore for the later upload, and shows the bitmap the thread already placed in
 * fragment.picture as the photo view's background.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ImagePathStore;

import java.lang.ref.SoftReference;

final class ImageHandler extends Handler {

    final LynxforumLayout1ListFragment fragment;

    ImageHandler(LynxforumLayout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            String path = (String) message.obj;
            // An empty path changes nothing.
            if(!TextUtils.isEmpty(path)) {
                ImagePathStore.imagePath = path;
                SoftReference<Bitmap> softreference = new SoftReference<Bitmap>(fragment.picture);
                fragment.photoImageView.setBackgroundDrawable(new BitmapDrawable(softreference.get()));
            }
            break;
        }
    }
}
