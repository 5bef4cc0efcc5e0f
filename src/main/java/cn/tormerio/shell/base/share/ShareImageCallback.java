/*
 * Image-load callback for the share screen. When a bitmap arrives, it is cached locally under its
 * URL, the image area is shown and the preview is set and fitted. When the result is null, the
 * image area is hidden instead. In both cases the activity's loading indicator is dismissed if it
 * is still showing.
 */
package cn.tormerio.shell.base.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.tormerio.base.utilities.ImageLoadCallback;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.LocalImageStore;

/**
 * 分享类别界面 图片加载回调类
 */
final class ShareImageCallback implements ImageLoadCallback {
	final AppsWeiboActivity activity;

	ShareImageCallback(AppsWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void imageLoaded(Object obj, String imageUrl) {
		if (obj != null) {
			LocalImageStore.getInstance().saveImageToLocal(this.activity,
					(Bitmap) obj, imageUrl, "cachedImages");
			this.activity.imageLayout.setVisibility(View.VISIBLE);
			this.activity.shareImageView
					.setImageViewBackgroundDrawable(new BitmapDrawable(
							(Bitmap) obj));
			// The target preview box is 64 dp on each side, converted to pixels for the current
			// screen density before fitSize scales the bitmap into it.
			int[] w = new int[2];
			w[0] = DisplayUtils.dip2px(this.activity.getApplicationContext(),
					64.0F);
			w[1] = DisplayUtils.dip2px(this.activity.getApplicationContext(),
					64.0F);
			this.activity.shareImageView.fitSize((Bitmap) obj, w);
		} else {
			this.activity.imageLayout.setVisibility(View.GONE);
		}
		if (this.activity.loading)
			this.activity.dismissLoading();
	}
}
