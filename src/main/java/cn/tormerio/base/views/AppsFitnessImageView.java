/*
 * Shows one image inside a RelativeLayout that stacks a centered 20dp spinner layer under a
 * full-size LinearLayout holding the ImageView. Each startLoad method shows the spinner, tags the
 * ImageView with the list position, and calls synImage on this view's own ImageLoader with the
 * URL, the view and a listener that holds this wrapper. The set methods put a resource, drawable
 * or bitmap on the ImageView directly and hide the spinner. The three fit methods resize the
 * ImageView through its LinearLayout.LayoutParams. They use either the screen size kept in static
 * fields of AppsFragmentContainerActivity or a width and height given by the caller.
 */
package cn.tormerio.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LogUtils;

import java.util.Map;

public class AppsFitnessImageView extends RelativeLayout {
	private Context context;
	public ImageView imageView;
	private LinearLayout contentLayout;

	private ProgressBar progressBar;

	public int mode = 0;

	public int count = 0;
	/**
	 * Each instance owns its own loader, and every startLoad method goes through it.
	 */
	private ImageLoader imageLoader = new ImageLoader();
	public int position=0;

	public AppsFitnessImageView(Context context) {
		super(context);
		initLayout(context);
	}

	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public AppsFitnessImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	@SuppressLint("ResourceAsColor")
	private void initLayout(Context context) {

		this.context = context;

		// Spinner layer: it is added first, so the content layer added later is drawn above it. It
		// fills the view and centers the spinner.
		LinearLayout layout = new LinearLayout(this.context);
		addView(layout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		layout.setGravity(Gravity.CENTER);

		this.progressBar = new ProgressBar(this.context);
		progressBar.setScrollBarStyle(android.R.attr.progressBarStyleSmall);

		// The spinner is a 20dp square converted to pixels for the screen density, and it stays
		// hidden until a load begins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.context, 20), DisplayUtils.dip2px(this.context, 20));
		layout.addView(progressBar, params);
		progressBar.setVisibility(View.GONE);

		// 初始化ImageView:viewBackgroud为ImageView的backgroud
		imageView = new ImageView(this.context);

		// The ImageView sits in its own LinearLayout, so its layout params are
		// LinearLayout.LayoutParams. The fit methods cast to that type and depend on this nesting.
		this.contentLayout = new LinearLayout(this.context);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(contentLayout, params1);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.addView(imageView, params2);

		layout.setBackgroundColor(Color.TRANSPARENT);
	}

	public void fitScreenWidthSize(Bitmap bitmap) {
		// Sets the ImageView to the full screen width and scales the height by the bitmap's aspect
		// ratio. Example: screen width 1080 and an 800×600 bitmap give ratio 1.333 and a height of
		// 810. The bitmap needs a non-zero height for a finite result.
		int viewWidth = AppsFragmentContainerActivity.screenWidth;
		int viewHeight = AppsFragmentContainerActivity.screenHeight;
		float widthHeightRatio = (float) viewWidth / viewHeight;

		float bitmapWidthHeightRatio = (float) bitmap.getWidth() / bitmap.getHeight();

		// The (int) cast truncates, so the height can come out up to one pixel short of the exact
		// value.
		int picHeight = (int) (viewWidth / bitmapWidthHeightRatio);
		int picWidth = viewWidth;
		LogUtils.e("== bitmap1 ==", viewWidth + "= " + viewHeight + " = " + widthHeightRatio);
		LogUtils.e("== bitmap2 ==", picWidth + "= " + picHeight + " = " + bitmapWidthHeightRatio + " - " + imageView.getWidth() + " | " + imageView.getHeight());

		// 重新设置AppsImageView的宽高
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		imageView.setLayoutParams(layoutParams);
	}

	// utility method to fit the bitmap to the given sizes.
	public void fitSize(Bitmap bitmap, int[] sizes) {
		// sizes must hold the width, then the height. The result covers the box and keeps the
		// bitmap's aspect ratio. If the box is relatively wider than the bitmap, the width is
		// matched and the height overflows; otherwise the height is matched and the width
		// overflows. Example: a 1080×600 box (ratio 1.8) and an 800×600 bitmap (1.333) give
		// 1080×810, while a 1080×1920 box (0.5625) gives 2560×1920.
		int viewWidth = sizes[0];
		int viewHeight = sizes[1];
		// Both ratios use float division so they are not truncated to whole numbers. A zero height
		// in sizes or in the bitmap makes a ratio infinite or NaN.
		float widthHeightRatio = (float) viewWidth / viewHeight;

		float bitmapWidthHeightRatio = (float) bitmap.getWidth() / bitmap.getHeight();

		int picWidth, picHeight;
		if (widthHeightRatio > bitmapWidthHeightRatio) {
			picHeight = (int) (viewWidth / bitmapWidthHeightRatio);
			picWidth = viewWidth;
		} else {
			picHeight = viewHeight;
			picWidth = (int) (viewHeight * bitmapWidthHeightRatio);
		}
		LogUtils.e("== bitmap1 ==", viewWidth + "= " + viewHeight + " = " + widthHeightRatio);
		LogUtils.e("== bitmap2 ==", picWidth + "= " + picHeight + " = " + bitmapWidthHeightRatio + " - " + imageView.getWidth() + " | " + imageView.getHeight());
		// 重新设置AppsImageView的宽高
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		imageView.setLayoutParams(layoutParams);
	}

	// utility method to fit the bitmap to the screen size.
	public void fitSreemSize(Bitmap bitmap) {
		// Same cover rule as fitSize, but the box is the screen size from
		// AppsFragmentContainerActivity. Example: a 1080×1920 screen and a 1920×1080 bitmap take
		// the else branch and give 3413×1920.
		int viewWidth = AppsFragmentContainerActivity.screenWidth;
		int viewHeight = AppsFragmentContainerActivity.screenHeight;
		float widthHeightRatio = (float) viewWidth / viewHeight;

		float bitmapWidthHeightRatio = (float) bitmap.getWidth() / bitmap.getHeight();

		int picWidth, picHeight;
		if (widthHeightRatio > bitmapWidthHeightRatio) {
			picHeight = (int) (viewWidth / bitmapWidthHeightRatio);
			picWidth = viewWidth;
		} else {
			picHeight = viewHeight;
			picWidth = (int) (viewHeight * bitmapWidthHeightRatio);
		}
		LogUtils.e("== bitmap1 ==", viewWidth + "= " + viewHeight + " = " + widthHeightRatio);
		LogUtils.e("== bitmap2 ==", picWidth + "= " + picHeight + " = " + bitmapWidthHeightRatio + " - " + imageView.getWidth() + " | " + imageView.getHeight());
		// 重新设置AppsImageView的宽高
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		imageView.setLayoutParams(layoutParams);
	}


	public void setAppsFitnessImageViewImagebackgroudNull() {
		// Clears only the background; an image set through setImageViewBitmap stays in place.
		if (imageView != null) {
			imageView.setBackgroundDrawable(null);
		}
	}

	public void setImageViewBackgroud(int drawable) {
		// Each setter places the image at once and hides the spinner, ending the loading state
		// that a startLoad call showed.
		this.imageView.setBackgroundResource(drawable);
		this.stopLoading(true);
	}

	public void setImageViewBackgroundDrawable(final Drawable drawable) {
		this.imageView.setBackgroundDrawable(drawable);
		this.stopLoading(true);
	}

	public void setImageViewBitmap(final Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
		this.stopLoading(true);
	}

	/**
	 * 同步加载图片
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param isFitSize
	 *            是否适合图片尺寸
	 * @param mapValue
	 *            混合数据
	 * @param sizes
	 *            imageView的尺寸
	 */
	public void startLoadImage(String imageUrl, int position, boolean isFitSize, Map<String, Object> mapValue, int[] sizes) {
		// Shows the spinner. The listener is given this view, so it can reach stopLoading and the
		// public fit methods.
		this.stopLoading(false);
		// The position becomes the view tag before the load starts, and the same position goes to
		// synImage and to the listener.
		this.imageView.setTag(new Integer(position));
		// mapValue, position and sizes are carried in the listener rather than stored on this
		// view, so overlapping loads each keep their own values.
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, isFitSize,
				new FitnessMapImageLoadListener(this, mapValue, position, sizes));
	}

	/**
	 * 同步加载图片
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param isFitSize
	 *            是否适合图片尺寸
	 * @param sizes
	 *            imageView的尺寸
	 */
	public void startLoadImage(String imageUrl, int position, boolean isFitSize, int[] sizes) {
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		// Same as the overload above, but the listener gets only this view and the box sizes, with
		// no map data or position.
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, isFitSize, new FitnessImageLoadListener(this, sizes));
	}

	public void startReSizeLoadImage(String imageUrl, int position, boolean isFitSize, Map<String, Object> mapValue) {
		this.stopLoading(false);
		// Autoboxing stores an Integer tag, the same kind of value the new Integer overloads set.
		this.imageView.setTag(position);
		// This listener gets the map and the position but no box size.
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, isFitSize, new FitnessWidthImageLoadListener(this, mapValue, position));
	}

	public void startReSizeLoadImageForHp1415(String imageUrl, int position, boolean isFitSize, Map<String, Object> mapValue) {
		this.stopLoading(false);
		this.imageView.setTag(position);

		// Differs from startReSizeLoadImage only in the listener class it passes.
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, isFitSize, new FitnessScreenWidthImageLoadListener(this, mapValue, position));
	}

	public void stopLoading(boolean isLoadEnd) {
		// true hides the spinner and false shows it; the loading methods pass false and the
		// setters pass true.
		this.progressBar.setVisibility(isLoadEnd ? View.GONE : View.VISIBLE);
	}
}
