/*
 * A ListView that takes over a touch stream only when its own ListView logic and a
 * HomePageGestureDetector built around this list both agree.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class AppsHomePageListView extends ListView {

	private GestureDetector gestureDetector = new GestureDetector(
			new HomePageGestureDetector(this));

	public AppsHomePageListView(Context context) {
		super(context);
	}

	public AppsHomePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppsHomePageListView(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The && short-circuits, so the gesture detector is fed only the events for which super
		// returned true.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
	
}
