/*
 * Sizes an ImageView to a box derived from the loaded bitmap's shape and then sets the bitmap as
 * its background. The box comes from two CommonUtils.fitSize calls. Then one side is enlarged so
 * that the box has the bitmap's aspect ratio. A null result clears the background instead. All
 * actions require loader.matchKey to accept the view's tag and position.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class FitSizeBitmapCallback implements ImageLoadCallback {

	final ImageLoadCallback callback;
	final ImageLoader loader;
	final ImageView imageView;
	final int position;
	final Context context;

	FitSizeBitmapCallback(ImageLoader loader, ImageLoadCallback callback, ImageView imageView, int position, Context context) {
		this.loader = loader;
		this.callback = callback;
		this.imageView = imageView;
		this.position = position;
		this.context=context;
	}

	@Override
	public final void imageLoaded(Object result, String key) {

		if (callback != null && loader.matchKey(imageView.getTag() + "", position + "")) {
			callback.imageLoaded(result, key);
		}
		if (result != null) {
			if (loader.matchKey(imageView.getTag() + "", position + "")) {
				Bitmap bitmap = (Bitmap) result;
				
				// 按宽度320缩放后的高度
				float ratio=bitmap.getWidth()/320f;
				// This is the bitmap's height once scaled to width 320. For example, a 640x480
				// bitmap gives ratio 2 and height 240.
				int height=(int) (bitmap.getHeight()/ratio);
				int[] sizeArr=CommonUtils.fitSize(context, 320, height);
				// The width is taken from the first fitSize call. The height is taken from the
				// second call, which is fed that width.
				int[] size2Arr=CommonUtils.fitSize(context, sizeArr[0], height);
				
				float realRatio=bitmap.getWidth()*1.0f/(bitmap.getHeight()*1.0f);
				int realWidth=sizeArr[0]; int realHeight=size2Arr[1];
				
				// 保持图片原始宽高比
				if((realWidth*1.0f)/(realHeight*1.0f)>realRatio){
					// With a 300x200 box and a 640x480 bitmap (ratio about 1.333), 1.5 > 1.333, so
					// the width stays and the height grows to 225. Otherwise the height stays and
					// the width grows.
					realHeight=(int)(realWidth/realRatio);
				}else{
					realWidth=(int)(realRatio*realHeight);
				}
				
				// The params type must match the view's parent layout, so this sizing suits views
				// placed inside a RelativeLayout.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth,realHeight);
				imageView.setLayoutParams(params);
				imageView.setBackgroundDrawable(new BitmapDrawable((Bitmap) result));
			}
		} else {
			if (loader.matchKey(imageView.getTag() + "", position + "")) {
				imageView.setBackgroundDrawable(null);
			}
		}
	}
}
