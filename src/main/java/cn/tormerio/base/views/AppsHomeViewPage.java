/*
 * A ViewPager that reports drags, taps and releases to a TouchEventListener and keeps an outer
 * container from taking its swipes. onInterceptTouchEvent tracks the net horizontal movement since
 * ACTION_DOWN to tell a tap from a drag. onTouchEvent locks the ancestor three levels up for the
 * length of a gesture. A listener must be set before the first touch, since these paths call it
 * directly.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 
 * <br>
 * 类描述:自定义viewPage
 */
public class AppsHomeViewPage extends ViewPager {
	private TouchEventListener listener;

	public AppsHomeViewPage(Context context) {
		super(context);
	}

	public void SetAppsHomeViewPageListener(TouchEventListener listener) {
		this.listener = listener;
	}

	public AppsHomeViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Gesture state shared across events. totalMove is the signed sum of x changes since
	 * ACTION_DOWN, and lastX is the previous raw x.
	 */
	float totalMove = 0;
	float rawX = 0;
	float lastX = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalMove = 0;
			rawX = event.getRawX();
			lastX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = event.getRawX();
			totalMove += (rawX - lastX);
			lastX = rawX;
			listener.onTouchEventACTION_ACTION_MOVE();
			break;
		case MotionEvent.ACTION_UP:
			// Example: a down at x=100 that moves to 104 and then 108 before the up gives
			// totalMove 8, so the click callback fires. A 30px drag to the right gives 30 and does
			// not fire it.
			if (totalMove <= 10) {// 可设定合适的阈值。
				listener.onTouchEventACTION_ACTION_Click();
			}
			break;
		}
		Log.i("cx", "event.getAction()----" + event.getAction());
		// The counters only observe the gesture; the decision to intercept is left to ViewPager.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		ViewGroup outerGroup = null;
		boolean hasOuterGroup = false;
		// When present, the view three levels up is asked to stop intercepting while a gesture
		// runs and is released on UP or CANCEL. The cast assumes that view is a ViewGroup.
		if (getParent() != null && getParent().getParent() != null && getParent().getParent().getParent() != null) {
			outerGroup = (ViewGroup) getParent().getParent().getParent();
			hasOuterGroup = true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			listener.onTouchEventACTION_ACTION_UP();
			if (hasOuterGroup) {
				outerGroup.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			listener.onTouchEventACTION_ACTION_UP();
			if (hasOuterGroup) {
				outerGroup.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			if (hasOuterGroup) {
				outerGroup.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean noParentViewScroll = true;

	public void setNoParentViewScoll(boolean is) {
		noParentViewScroll = is;
	}

}
