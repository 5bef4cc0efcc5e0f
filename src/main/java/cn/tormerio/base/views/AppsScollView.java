/*
 * A ScrollView that never intercepts a touch starting inside any registered visible child view,
 * and otherwise intercepts only when the base ScrollView and a gesture detector both agree. Every
 * dispatched event is also reported to an optional listener, together with whether it lies inside
 * those views. The detector's listener is given this view, so it can work with the view's state.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.List;

/**
 * 内层ScrollView：手指在指定的子view(如广告条)上时不拦截滑动，只在纵向滑动时拦截
 */
public class AppsScollView extends ScrollView {

	private final GestureDetector gestureDetector;

	/** 是否纵向滑动 */
	boolean verticalScroll = true;

	/** 手指是否在子view上的监听 */
	private ContainerTouchListener touchListener;

	/** 滑动冲突的子view */
	private List<View> touchViews;

	public AppsScollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	public void setOnTouchViewVisibileListener(ContainerTouchListener listener) {
		this.touchListener = listener;
	}

	public void setViewOntouch(List<View> views) {
		this.touchViews = views;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchListener != null) {
			// Runs before the base dispatch, so the listener sees each event whether or not this
			// view later intercepts it.
			touchListener.contianer(isInTouchView(ev), ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isInTouchView(ev)) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Resets the flag at the start of each gesture so a value from the previous gesture
			// does not carry over.
			verticalScroll = true;
		}
		boolean intercept = super.onInterceptTouchEvent(ev);
		// Both calls run before the results are combined, so the detector sees every intercept
		// event even when the base result is false.
		boolean vertical = gestureDetector.onTouchEvent(ev);
		return intercept && vertical;
	}

	/**
	 * 手指是否落在滑动冲突的子view上
	 */
	private boolean isInTouchView(MotionEvent ev) {
		if (touchViews == null) {
			return false;
		}
		int[] location = new int[2];
		for (View view : touchViews) {
			// Null and hidden entries are skipped, so an invisible child never blocks
			// interception.
			if (view == null || view.getVisibility() != View.VISIBLE) {
				continue;
			}
			view.getLocationOnScreen(location);
			float x = ev.getRawX();
			float y = ev.getRawY();
			// Compares raw screen coordinates with the view's on-screen rectangle, right and
			// bottom edges exclusive. For example, a view at (0,300) sized 720x200 covers y from
			// 300 to 499.
			if (x >= location[0] && x < location[0] + view.getWidth()
					&& y >= location[1] && y < location[1] + view.getHeight()) {
				return true;
			}
		}
		return false;
	}
}
