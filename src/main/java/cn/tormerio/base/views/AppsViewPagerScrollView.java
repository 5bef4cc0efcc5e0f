/*
 * A ScrollView that lets an optional listener veto interception event by event. Otherwise it
 * intercepts only when the base ScrollView and a gesture detector both return true.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 内含ViewPager(或地图)的ScrollView：横向滑动或监听返回false时不拦截
 */
public class AppsViewPagerScrollView extends ScrollView {

	private final GestureDetector gestureDetector;

	/** 是否拦截(纵向滑动) */
	boolean intercept = true;

	private AppsViewPagerInterceptListener listener;

	public AppsViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ViewPagerScrollDetector(this));
	}

	public void setListener(AppsViewPagerInterceptListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Reset at each ACTION_DOWN so a previous gesture's result does not affect the new
			// one.
			intercept = true;
		}
		// When the listener returns false the method returns at once, so neither the base class
		// nor the detector sees that event.
		if (listener != null && !listener.appsViewPagerScrollViewInterceptTouchEvent(this, ev)) {
			return false;
		}
		boolean result = super.onInterceptTouchEvent(ev);
		// Evaluated separately from result so the detector is fed every event that gets this far.
		boolean vertical = gestureDetector.onTouchEvent(ev);
		return result && vertical;
	}
}
