/*
 * An image holder built as a RelativeLayout, with a centered 20dp spinner layer and the ImageView
 * on top filling the view. Most load methods show the spinner, tag the ImageView with the list
 * position, and call this view's ImageLoader with a listener holding this view plus any map data
 * and position; the listener class is what differs between them. startLoadImage(String) and
 * startReSizeLoadImage instead hide the spinner and hand the URL to the Universal Image Loader
 * singleton with FIT_XY scaling. The fit methods resize the ImageView through its
 * RelativeLayout.LayoutParams, using either the screen size or a given box.
 */
package cn.tormerio.base.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

/**
 * 同步加载图片控件
 * 
 */
public class AppsImageView extends RelativeLayout {
	private Context context;

	/** ImageView控件 */
	public ImageView imageView;

	/** ProgressBar，取决于同步图片加载的progress属性 */
	private ProgressBar progressBar;

	/** 列表视图的mode标识 */
	public int mode = 0;

	/** 列表视图的count */
	public int count = 0;
	/**
	 * Each view owns its own loader, and every position-based load goes through it.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	public AppsImageView(Context context) {
		super(context);
		initLayout(context);
	}

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public AppsImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	/**
	 * 初始化布局
	 * 
	 * @param context
	 *            上下文对象
	 */
	@SuppressLint("ResourceAsColor")
	private void initLayout(Context context) {

		this.context = context;

		// The spinner layer is added before the ImageView, so the ImageView is drawn over it.
		LinearLayout layout = new LinearLayout(this.context);
		addView(layout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		layout.setGravity(Gravity.CENTER);

		this.progressBar = new ProgressBar(this.context);
		this.progressBar.setScrollBarStyle(android.R.attr.progressBarStyleSmall);

		// The spinner is 20dp square, converted to pixels, and stays hidden until a load starts.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.context, 20), DisplayUtils.dip2px(this.context, 20));
		layout.addView(this.progressBar, params);
		this.progressBar.setVisibility(View.GONE);

		// 初始化ImageView:viewBackgroud为ImageView的backgroud
		this.imageView = new ImageView(this.context);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// CENTER shows the image at its own size, unscaled, until a load method changes the scale
		// type.
		imageView.setScaleType(ScaleType.CENTER);
		// The ImageView is added straight to this RelativeLayout, so its layout params are
		// RelativeLayout.LayoutParams. fitSize and startReSizeLoadImage depend on that type.
		addView(this.imageView, params1);
		layout.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * utility method to fit the bitmap to the screen size.
	 * 
	 * @param bitmap
	 *            图片文件
	 */
	public void fitSize(Bitmap bitmap) {
		// Only picHeight is applied; the width is always set to the screen width. In the first
		// branch the height follows the bitmap ratio: a 1080×1920 screen and a 600×1200 bitmap
		// (ratio 0.5) give 1080/0.5 = 2160. In the else branch the height is the full screen
		// height, for example 1920 for a landscape bitmap.
		int viewWidth = AppsFragmentContainerActivity.screenWidth;
		int viewHeight = AppsFragmentContainerActivity.screenHeight;
		float widthHeightRatio = (float) viewWidth / viewHeight;

		// Float division keeps the ratio fractional; a bitmap with height 0 gives an infinite or
		// NaN ratio.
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
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = AppsFragmentContainerActivity.screenWidth;
		layoutParams.height = picHeight;
		imageView.setLayoutParams(layoutParams);
	}

	/**
	 * utility method to fit the bitmap to the given sizes.
	 * 
	 * @param bitmap
	 *            图片文件
	 * @param sizes
	 *            imageView 尺寸
	 */
	public void fitSize(Bitmap bitmap, int[] sizes) {
		// sizes[0] is the box width and sizes[1] its height. The result covers the box, matching
		// one side and overflowing the other. Example: a 500×500 box and a 1000×500 bitmap (ratio
		// 2) take the else branch and give 1000×500.
		int viewWidth = sizes[0];
		int viewHeight = sizes[1];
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
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		imageView.setLayoutParams(layoutParams);
	}

	/**
	 * 设置ImageView Background图片
	 * 
	 * @param drawable
	 *            Drawable文件
	 */
	public void setImageViewBackgroundDrawable(final Drawable drawable) {
		// Both setters apply the image at once and hide the spinner.
		this.imageView.setBackgroundDrawable(drawable);
		this.stopLoading(true);
	}

	/**
	 * 设置ImageView Bitmap图片
	 * 
	 * @param bitmap
	 *            Bitmap文件
	 */
	public void setImageViewBitmap(final Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
		this.stopLoading(true);
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 */
	public void startLoadImage(String imageUrl) {
		// The spinner stays hidden because the library draws into the ImageView itself and no
		// listener reports back to this view.
		this.stopLoading(true);
		// FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
		this.imageView.setScaleType(ScaleType.FIT_XY);
		try {
			// Options are memory and disk caching, the defult_big drawable on failure, RGB_565
			// decoding (2 bytes per pixel instead of the 4 of ARGB_8888), and EXIF orientation
			// applied.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.defult_big).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).cacheOnDisk(true)
					.build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, this.imageView, options);
		} catch (Exception e) {
			// An exception here is only printed, and the scale type stays FIT_XY.
			e.printStackTrace();
		}
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 */
	public void startLoadImage(String imageUrl, int position) {
		// Shows the spinner, tags the view with the position as an Integer, then starts the load
		// with a listener that holds this view.
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, new ImageLoadListener(this));
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param size
	 *            适合的尺寸
	 */
	public void startLoadImage(String imageUrl, int position, int size) {
		// These overloads differ only in the arguments forwarded to synImage and the listener
		// class. size is handed to synImage as is.
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, size, new ImageLoadListenerThree(this));
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param size
	 *            适合的尺寸
	 * @param mapValue
	 *            混合数据
	 */
	public void startLoadImage(String imageUrl, int position, int size, Map<String, Object> mapValue) {
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		// The map and position go into the callback, so each load keeps its own references to
		// them.
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, size, new ImageMapCallback(this, mapValue, position));
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param size
	 *            适合的尺寸
	 * @param isFitSize
	 *            是否适合图片尺寸
	 */
	public void startLoadImage(String imageUrl, int position, int size, boolean isFitSize) {
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, size, isFitSize, new ImageLoadListenerFour(this));
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param size
	 *            适合的尺寸
	 * @param isFitSize
	 *            是否适合图片尺寸
	 * @param mapValue
	 *            混合数据
	 */
	public void startLoadImage(String imageUrl, int position, int size, boolean isFitSize, Map<String, Object> mapValue) {
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, size, isFitSize, new ImageStoreCallback(this, mapValue, position));
	}

	public void startLoadImage(String imageUrl, int position, Map<String, Object> map) {
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		// This overload passes the map and position, but no size or fit flag.
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, new ImageViewMapCallback(this, map, position));
	}

	/**
	 * 同步加载图片 不适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param isFitSize
	 *            是否适合图片尺寸
	 */
	public void startLoadImage(String imageUrl, int position, boolean isFitSize) {
		this.stopLoading(false);
		this.imageView.setTag(new Integer(position));
		this.imageLoader.synImage(this.context, imageUrl, position, this.imageView, isFitSize, new ImageLoadListenerTwo(this));
	}

	/**
	 * 同步加载图片 适合图片大小
	 * 
	 * @param imageUrl
	 *            图片网址
	 * @param position
	 *            position
	 * @param isFitSize
	 *            是否适合图片尺寸
	 * @param mapValue
	 *            混合map文件
	 */
	public void startMatchScreamLoadImage(String imageUrl, int position, boolean isFitSize, Map<String, Object> mapValue) {
		this.stopLoading(false);
		this.imageView.setTag(position);
		// Uses MachatsynImage instead of synImage. The autoboxed position tag is the same kind of
		// Integer tag the other overloads set.
		this.imageLoader.MachatsynImage(this.context, imageUrl, position, this.imageView, isFitSize, new FitSizeCallback(this, mapValue, position));
	}

	public void startReSizeLoadImage(String imageUrl, int position, boolean isFitSize, Map<String, Object> mapValue) {

		// Loads through the Universal Image Loader singleton, so the spinner is hidden and no
		// callback is involved.
		this.stopLoading(true);
		this.imageView.setScaleType(ScaleType.FIT_XY);
		// The cast requires the view's Context to be an Activity; the width comes from the default
		// display.
		int screenWidth = ((Activity) this.context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int imageW = 640;
		int imageH = 920;
		// The height keeps a 640:920 proportion of the screen width. The multiplication happens
		// before the division, so integer math drops only the final fraction: 720 px wide gives
		// 720*920/640 = 1035.
		int screenHeight = screenWidth * imageH / imageW;
		// New RelativeLayout params replace any earlier ones, including sizes set by fitSize.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		this.imageView.setLayoutParams(params1);
		this.imageView.setScaleType(ScaleType.FIT_XY);
		try {
			// These options cache in memory and on disk and show defult_big on failure, without
			// the RGB_565 and EXIF settings of startLoadImage(String).
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.defult_big).cacheOnDisc(true).build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, this.imageView, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startReSizeLoadImages(String imageUrl, int position, boolean isFitSize, Map<String, Object> mapValue) {
		// Shows the spinner and loads through MachatsynImages with a SizeRecordingCallback holding
		// this view, the map and the position.
		this.stopLoading(false);
		this.imageView.setTag(position);
		this.imageLoader.MachatsynImages(this.context, imageUrl, position, this.imageView, isFitSize,
				new SizeRecordingCallback(this, mapValue, position));
	}

	/**
	 * 加载图片进度条显示
	 * 
	 * @param isLoadEnd
	 *            true 加载完成，隐藏进度条 | false 进度条显示
	 */
	public void stopLoading(boolean isLoadEnd) {
		// The loading methods call this with false; the setters, startLoadImage(String) and
		// startReSizeLoadImage call it with true.
		this.progressBar.setVisibility(isLoadEnd ? View.GONE : View.VISIBLE);
	}
}
