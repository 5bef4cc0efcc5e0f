/*
 * Handles messages with code 1 that carry an image path: a non-empty path is stored in
 * PhotoPathStore.uploadPhotoPath for a later upload, and the fragment's mShowBitmap becomes the
 * background of mShowImage.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.PhotoPathStore;

import java.lang.ref.SoftReference;

final class ImageLoadHandler extends Handler {
	final User_FeedbackLayout1Fragment fragment;

	ImageLoadHandler(User_FeedbackLayout1Fragment fragment) {
		this.fragment=fragment;
	}
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String imagePath = (String) msg.obj;
			if (!TextUtils.isEmpty(imagePath)) {
				PhotoPathStore.uploadPhotoPath =imagePath;
				// The fragment's field still holds the bitmap, so get() returns that same bitmap.
				// Any other message code, or an empty path, changes nothing.
				final SoftReference<Bitmap> bitmapRef = new SoftReference<Bitmap>(fragment.mShowBitmap);
				fragment.mShowImage.setBackgroundDrawable(new BitmapDrawable(bitmapRef.get()));
			} 
			break;
		}
	}
}
