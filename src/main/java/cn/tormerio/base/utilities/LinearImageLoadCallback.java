/*
 * Shows a loaded bitmap as the ImageView's background at full screen width inside a LinearLayout,
 * but only while the view's tag still matches this callback's URL, so a view whose tag has since
 * changed keeps its newer image. A null result clears the background under the same tag check.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentContainerActivity;

final class LinearImageLoadCallback implements ImageLoadCallback {
	final ImageLoader loader;
	final ImageView imageView;
	final String url;

	LinearImageLoadCallback(ImageLoader loader, ImageView imageView, String url) {
		this.loader = loader;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public final void imageLoaded(Object object, String url) {
		if (object != null) {
			if (loader.matchUrl(String.valueOf(imageView.getTag()), this.url)) {
				Bitmap bm = (Bitmap) object;
				// scale to the screen width, keeping the bitmap's aspect ratio
				int uHeight = (int) ((float) bm.getHeight() / bm.getWidth() * AppsFragmentContainerActivity.screenWidth);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppsFragmentContainerActivity.screenWidth, uHeight);
				imageView.setLayoutParams(params);
				imageView.setBackgroundDrawable(new BitmapDrawable(bm));
			}
		}else{
			if (loader.matchUrl(String.valueOf(imageView.getTag()), this.url)) {
				imageView.setBackgroundDrawable(null);
			}
		}
	}
}
