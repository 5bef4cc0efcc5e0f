/*
 * Rotates a set of web images in a ViewPager built in code, with a row of dots at the bottom.
 * setDatas copies the URLs, makes one ImageView and one dot per URL, sets a PagerImageAdapter and
 * starts a daemon Timer that runs PagerTimerTask every 4 seconds. The timer stops when the view is
 * detached and starts again when it is attached. Page changes go to a PagerPageChangeListener. The
 * helper classes get this view and read its package-level fields and lists.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 广告图轮播：按设定的宽高比显示网络图片，底部圆点指示，定时自动翻页
 */
public class AppsPdImagViewPager extends RelativeLayout {

	/** 自动翻页间隔(毫秒) */
	private static final long AUTO_SCROLL_INTERVAL = 4000L;

	final Context context;
	final ViewPager viewPager;
	/** 圆点指示 */
	final LinearLayout dotLayout;
	final List<String> imageUrls = new ArrayList<String>();
	final List<ImageView> imageViews = new ArrayList<ImageView>();
	final ImageLoader asyncImageLoader = new ImageLoader();
	/**
	 * The handler holds this view.
	 */
	final PagerAutoScrollHandler autoScrollHandler = new PagerAutoScrollHandler(this);

	/** 图片的宽高比例 */
	int imageWidth;
	/**
	 * Set only by configHW; until then both are 0.
	 */
	int imageHeight;
	/** 显示宽度 */
	int viewWidth;

	/** 是否自动翻页(手指按住时暂停) */
	boolean autoScroll = true;

	ViewItemClickListener itemClickListener;
	PositionItemClickListener pageSelectedListener;

	private Timer timer;

	public AppsPdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// This is the full screen width in pixels, not the measured width of this view.
		viewWidth = context.getResources().getDisplayMetrics().widthPixels;

		viewPager = new ViewPager(context);
		// The pager needs an id so the dot row's ALIGN_BOTTOM rule can refer to it.
		viewPager.setId(generateViewId());
		// The default height is the width divided by 1.6: 1080 pixels wide gives 675 high.
		addView(viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (viewWidth / 1.6D)));
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		dotLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dotParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewPager.getId());
		// The dots sit 6dp above the bottom edge of the pager.
		dotParams.bottomMargin = dip2px(6);
		addView(dotLayout, dotParams);
	}

	/**
	 * 设置图片宽高比例，按显示宽度算出高度
	 */
	public void configHW(int width, int height) {
		imageWidth = width;
		imageHeight = height;
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		// Integer math: with viewWidth 1080, configHW(640, 320) gives 1080*320/640 = 540. A width
		// of 0 throws ArithmeticException.
		params.height = viewWidth * height / width;
		viewPager.setLayoutParams(params);
	}

	/**
	 * 设置图片地址并开始轮播
	 */
	public void setDatas(List<String> urls) {
		imageUrls.clear();
		// The URLs are copied into this view's own list, so later changes to the caller's list do
		// not affect it.
		imageUrls.addAll(urls);
		imageViews.clear();
		dotLayout.removeAllViews();
		for (int i = 0; i < imageUrls.size(); i++) {
			imageViews.add(new ImageView(context));
			ImageView dot = new ImageView(context);
			// The first dot starts as the current one.
			dot.setBackgroundResource(i == 0 ? R.drawable.currentpagedot : R.drawable.pagedot);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(8), dip2px(8));
			params.leftMargin = dip2px(3);
			params.rightMargin = dip2px(3);
			dotLayout.addView(dot, params);
		}
		// A new adapter is set on every call, so old pages are dropped.
		viewPager.setAdapter(new PagerImageAdapter(this, (byte) 0));
		startAutoScroll();
	}

	/**
	 * 设置是否自动翻页
	 */
	public void setScolled(boolean scroll) {
		autoScroll = scroll;
	}

	public void setonImageItemOnClickListener(ViewItemClickListener listener) {
		itemClickListener = listener;
	}

	private void startAutoScroll() {
		// Any running timer is stopped first, so a second call to setDatas does not leave two
		// timers running.
		stopAutoScroll();
		// With fewer than two images, no timer is started.
		if (imageUrls.size() > 1) {
			// The timer runs on a daemon thread, and its first tick comes after one full interval.
			timer = new Timer(true);
			timer.schedule(new PagerTimerTask(this), AUTO_SCROLL_INTERVAL, AUTO_SCROLL_INTERVAL);
		}
	}

	private void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A timer is started only if none is running, since setDatas may already have started one.
		if (timer == null) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer is cancelled so it stops firing once the view is off screen.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	private int dip2px(float dip) {
		// Uses the same round-to-nearest rule as DisplayUtils.dip2px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
