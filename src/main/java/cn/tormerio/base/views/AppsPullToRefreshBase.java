/*
 * A vertical LinearLayout that puts a header above a content view made by the subclass, hidden by
 * a top padding of minus its measured height. Touches are intercepted only while the content
 * reports it is at the top and the finger moves down past the touch slop. From then on the whole
 * container scrolls by half the pull distance. Pulling past the header height moves the state from
 * PULL_TO_REFRESH to RELEASE_TO_REFRESH. Release then either enters REFRESHING and calls the
 * listener with the header in view, or animates back. Callers end a refresh with
 * onRefreshComplete.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 下拉刷新的容器：头部在上方隐藏，内容视图(refreshableView)到顶后下拉显示头部
 * 
 * @param <T> 可刷新的内容视图
 */
public abstract class AppsPullToRefreshBase<T extends View> extends LinearLayout {

	/** 下拉的阻尼 */
	private static final float FRICTION = 2.0f;

	/**
	 * The three states of the header; REFRESHING is left only through onRefreshComplete.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private final int touchSlop;
	/**
	 * Y at ACTION_DOWN; pullEvent measures the pull from this point.
	 */
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private boolean isBeingDragged;
	private int state = PULL_TO_REFRESH;

	T refreshableView;
	private final PullToRefreshHeader headerLayout;
	/**
	 * Measured once, it serves both as the hiding padding and as the pull distance needed to arm a
	 * refresh.
	 */
	private final int headerHeight;

	/**
	 * The handler posts the scroll animation to the looper of the thread that built the view.
	 */
	private final Handler handler = new Handler();
	private SmoothScrollRunnable currentSmoothScrollRunnable;
	private RefreshListener onRefreshListener;

	/**
	 * @param mode 刷新模式，1为下拉刷新
	 */
	public AppsPullToRefreshBase(Context context, int mode) {
		super(context);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		Resources res = context.getResources();
		headerLayout = new PullToRefreshHeader(context, mode,
				res.getString(R.string.views_pull_to_refresh_release_label),
				res.getString(R.string.views_pull_to_refresh_pull_label),
				res.getString(R.string.views_pull_to_refresh_refreshing_label));
		addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		headerLayout.reset();
		// The header is reset before measuring so it has its pull-state content. It is measured
		// with the screen width as the limit and an unbounded height, to learn its natural height
		// before any layout pass.
		headerLayout.measure(MeasureSpec.makeMeasureSpec(res.getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerLayout.getMeasuredHeight();

		// Called from the constructor, so the subclass's own field initializers have not run yet
		// and the implementation must not rely on them.
		refreshableView = createRefreshableView(context, null);
		// A zero height with weight 1 makes the content fill all the height left below the header.
		addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		// 头部藏在上方
		setPadding(0, -headerHeight, 0, 0);
	}

	/**
	 * 创建可刷新的内容视图
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 内容视图是否已到顶，可以下拉
	 */
	protected abstract boolean isReadyForPullDown();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(RefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * 刷新完成，收起头部
	 */
	public final void onRefreshComplete() {
		// Acts only while refreshing or armed; a repeated call does nothing.
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			isBeingDragged = false;
			headerLayout.reset();
			smoothScrollTo(0);
		}
	}

	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// Stops any running animation first so two never move the view at once.
		if (currentSmoothScrollRunnable != null) {
			currentSmoothScrollRunnable.stop();
		}
		// When the view is already at the target, no new animation starts.
		if (getScrollY() != y) {
			currentSmoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(currentSmoothScrollRunnable);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// The end of a gesture always releases the drag and hands events back to the children.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		// Once dragging, every later event of the gesture is intercepted so the content does not
		// scroll at the same time.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (state != REFRESHING && isReadyForPullDown()) {
				final float y = event.getY();
				final float dy = y - lastMotionY;
				final float yDiff = Math.abs(dy);
				final float xDiff = Math.abs(event.getX() - lastMotionX);
				// The move must be downward, mostly vertical and beyond the slop. With a slop of
				// 16, a move of dy 20 and dx 5 starts a drag, while dy -20 or dx 30 does not.
				if (yDiff > touchSlop && yDiff > xDiff && dy >= 0.0001f) {
					lastMotionY = y;
					isBeingDragged = true;
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastMotionY = initialMotionY = event.getY();
			lastMotionX = event.getX();
			isBeingDragged = false;
			break;
		default:
			break;
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Claiming the down event makes the later moves arrive here even when no child
			// consumed it.
			if (state != REFRESHING && isReadyForPullDown()) {
				lastMotionY = initialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				// A refresh starts only when the pull passed the header height and a listener is
				// set; otherwise the view springs back to 0.
				if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
					state = REFRESHING;
					headerLayout.refreshing();
					// Scrolling to minus the header height cancels the hiding padding, so the
					// header stays fully visible while refreshing.
					smoothScrollTo(-headerHeight);
					onRefreshListener.onRefresh();
				} else {
					smoothScrollTo(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 下拉时移动头部并更新提示
	 */
	private void pullEvent() {
		// Upward movement is clamped to 0 and downward movement is halved. For example, a touch
		// that starts at 100 and is now at 300 gives -200 / 2 = -100. That shows 100 px of header,
		// which passes a header height of 80 and arms the refresh.
		final int newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		setHeaderScroll(newHeight);
		// At a scroll of 0 the state is left unchanged.
		if (newHeight != 0) {
			if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
				state = RELEASE_TO_REFRESH;
				headerLayout.releaseToRefresh();
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
				state = PULL_TO_REFRESH;
				headerLayout.pullToRefresh();
			}
		}
	}
}
