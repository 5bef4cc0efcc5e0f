/*
 * Keeps drags inside a child view: on every touch event except ACTION_UP it tells the outer
 * ScrollView not to intercept, and ACTION_UP clears that again.
 */
package cn.tormerio.shell.tabs.about_merchant.layout4;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** 滑动图片时不让外层ScrollView拦截触摸事件，抬起后恢复 */
final class ScrollTouchListener implements View.OnTouchListener {
	final About_MerchantLayout4Fragment fragment;
	final ScrollView scrollView;

	ScrollTouchListener(About_MerchantLayout4Fragment fragment, ScrollView scrollView) {
		this.fragment = fragment;
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		scrollView.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
