/*
 * A loading listener that, once a bitmap arrives, gives the view a fixed width and a height
 * matching the bitmap's aspect ratio, then shows the bitmap; other events are ignored. The new
 * params are LinearLayout ones, so the view is expected to sit in a LinearLayout.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageViewFitListener implements ImageLoadingListener {
	final Context context;
	final ImageView imageView;
	ImageViewFitListener(Context context,ImageView imageView){
		this.context = context;
		this.imageView = imageView;
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@SuppressWarnings("deprecation")
	@Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		  int intrinsicWidth =loadedImage.getWidth();
			int intrinsicHeight = loadedImage.getHeight();
			// The width is four fifths of the pixel value DisplayUtils.dip2px returns for 304dp.
			int maxWidth = DisplayUtils.dip2px(context, 380f-76f)*4/5;
			
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams para;
			// Height is width times the bitmap's height/width, computed in doubles and then
			// truncated; an 800×600 bitmap at width 480 gets height 360.
			para = new LinearLayout.LayoutParams(maxWidth, (int) ((intrinsicHeight*1.0)/(intrinsicWidth*1.0)*(maxWidth*1.0)));
			para.gravity = Gravity.CENTER_HORIZONTAL;
			imageView.setLayoutParams(para);
		
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
