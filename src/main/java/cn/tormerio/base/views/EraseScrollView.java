/*
 * A ScrollView that declines to intercept touches landing inside one visible ignored view, so that
 * view gets the gesture instead of the scroll.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 刮奖页的ScrollView：手指落在忽略的view(刮奖区)上时不拦截，以便刮开涂层
 */
public class EraseScrollView extends ScrollView {

	private View ignoreView;

	public EraseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIgnoreView(View view) {
		this.ignoreView = view;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no ignored view set, or with that view hidden, every event goes straight to the
		// base behaviour.
		if (ignoreView != null && ignoreView.getVisibility() == View.VISIBLE) {
			int[] location = new int[2];
			ignoreView.getLocationOnScreen(location);
			float x = ev.getRawX();
			float y = ev.getRawY();
			// Compares raw screen coordinates with the view's on-screen rectangle, right and
			// bottom edges exclusive, on each intercept call.
			if (x >= location[0] && x < location[0] + ignoreView.getWidth()
					&& y >= location[1] && y < location[1] + ignoreView.getHeight()) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
