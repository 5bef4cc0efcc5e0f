/*
 * A ListView with a pull-down header and a load-more footer. onTouchEvent follows the finger. A
 * drag at the top resizes the header through updateHeaderHeight, which moves between NORMAL and
 * READY as the header passes headerHeight. Letting go in READY switches to REFRESHING and calls
 * onRefresh, and resetHeaderHeight then animates the header through the Scroller and
 * computeScroll. An upward drag at the end of more than 50 pixels calls startLoadMore. Callers
 * must end each refresh or load with stopRefresh or stopLoadMore, and report the last page through
 * setIsLastPage.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 下拉刷新、上拉(或点击底部)加载更多的ListView
 */
public class AppsRefreshListView extends ListView {

	/** 下拉的阻尼 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 头部回弹时长 */
	private static final int SCROLL_DURATION = 400;
	/** 在底部上拉超过此距离时加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** 头部内容的高度(dp) */
	private static final int HEADER_CONTENT_HEIGHT = 60;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	/**
	 * -1 means no touch is being followed; it is reset when the finger is released.
	 */
	private float lastY = -1;
	/**
	 * Adds up the upward drag, in pixels, while the last row is visible.
	 */
	private float pullUpDistance;
	private Scroller scroller;
	private OnLoadMoreRefreshListener refreshListener;

	/** 头部容器，改变其高度来显示下拉的头部 */
	private LinearLayout headerContainer;
	PullToRefreshHeader headerView;
	/**
	 * Filled in by HeaderHeightLayoutListener after layout. While it is 0, the header can never
	 * reach READY.
	 */
	int headerHeight;
	private int headerState = STATE_NORMAL;
	private boolean pullRefreshEnabled = true;

	private AppsRefreshListViewFooter footerView;
	private boolean pullLoadEnabled;
	private boolean footerAdded;
	private boolean loadingMore;
	/**
	 * Its last-page flag chooses the footer text and blocks further loads.
	 */
	ListPageInfo pageInfo = new ListPageInfo();

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		Resources res = context.getResources();
		headerView = new PullToRefreshHeader(context, 1,
				res.getString(R.string.views_pull_to_refresh_release_label),
				res.getString(R.string.views_pull_to_refresh_pull_label),
				res.getString(R.string.views_pull_to_refresh_refreshing_label));
		headerView.reset();
		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		// 60dp at density 2 is 120 pixels.
		int contentHeight = (int) (HEADER_CONTENT_HEIGHT * res.getDisplayMetrics().density + 0.5f);
		headerContainer.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
		// A container height of 0 hides the header at first. Bottom gravity makes its content
		// appear from the bottom up as the height grows.
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// The header is not selectable and takes list position 0.
		addHeaderView(headerContainer, null, false);

		footerView = new AppsRefreshListViewFooter(context);
		footerView.setOnClickListener(new LoadMoreClickListener(this));

		// 布局完成后取得头部内容的高度
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightLayoutListener(this));
	}

	/**
	 * 设置刷新和加载更多的监听
	 */
	public void setRefreshListViewListener(OnLoadMoreRefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 设置列表项点击监听，position不含下拉头部
	 */
	public void setOnItemClickListener(ItemClickListener listener) {
		super.setOnItemClickListener(new RefreshItemClickListener(listener));
	}

	/**
	 * 设置列表项长按监听，position不含下拉头部
	 */
	public void setOnItemLongClickListener(ItemLongClickListener listener) {
		super.setOnItemLongClickListener(new RefreshItemLongClickListener(listener));
	}

	/**
	 * 是否可以下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		// Hiding with INVISIBLE keeps the header's layout. With pulling off, the move branch never
		// grows the container, so it stays at 0.
		headerView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否可以加载更多(显示底部)
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// footerAdded stops the footer from being added or removed twice.
		if (enable && !footerAdded) {
			addFooterView(footerView, null, false);
			footerAdded = true;
		} else if (!enable && footerAdded) {
			removeFooterView(footerView);
			footerAdded = false;
		}
		// During a load the footer keeps its loading text until stopLoadMore.
		if (enable && !loadingMore) {
			updateFooterText();
		}
	}

	/**
	 * 设置是否已到最后一页
	 */
	public void setIsLastPage(boolean isLastPage) {
		pageInfo.setLastPage(isLastPage);
		if (!loadingMore) {
			updateFooterText();
		}
	}

	/**
	 * 设置下拉头部和底部的文字为白色(深色背景用)
	 */
	public void setHeadAndFootTextViewColor() {
		headerView.setTextColor(Color.WHITE);
		footerView.setTextColor(Color.WHITE);
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running.
		if (headerState == STATE_REFRESHING) {
			headerState = STATE_NORMAL;
			headerView.reset();
			resetHeaderHeight();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		// Does nothing unless a load is running.
		if (loadingMore) {
			loadingMore = false;
			footerView.setLoading(false);
			updateFooterText();
		}
	}

	/**
	 * 开始加载更多
	 */
	void startLoadMore() {
		// Blocks a second load until stopLoadMore is called.
		if (loadingMore) {
			return;
		}
		loadingMore = true;
		footerView.setLoading(true);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	private void updateFooterText() {
		footerView.setText(getContext().getResources().getString(
				pageInfo.isLastPage() ? R.string.app_list_last_page : R.string.app_list_footer_more));
	}

	private int getVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		// Negative heights are clamped to 0.
		lp.height = height < 0 ? 0 : height;
		headerContainer.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// The drag is added to the current height: 50 at height 30 gives 80, and -100 at 30 gives
		// 0.
		setVisibleHeight((int) delta + getVisibleHeight());
		if (headerState != STATE_REFRESHING) {
			// With headerHeight 120, a finger drag of 240 pixels adds about 133 and gives READY.
			// Dragging back to 120 or less returns to NORMAL.
			if (headerHeight > 0 && getVisibleHeight() > headerHeight) {
				if (headerState != STATE_READY) {
					headerView.releaseToRefresh();
					headerState = STATE_READY;
				}
			} else if (headerState == STATE_READY) {
				headerView.pullToRefresh();
				headerState = STATE_NORMAL;
			}
		}
		// Keeps the list pinned to the top while the header changes size.
		setSelection(0);
	}

	/**
	 * 头部回弹：刷新中回到头部高度，否则收起
	 */
	private void resetHeaderHeight() {
		int height = getVisibleHeight();
		// Nothing to animate when the header is already hidden.
		if (height == 0) {
			return;
		}
		// While refreshing, a header no taller than its content is left as it is.
		if (headerState == STATE_REFRESHING && height <= headerHeight) {
			return;
		}
		int finalHeight = headerState == STATE_REFRESHING ? headerHeight : 0;
		// A refreshing header at 200 with headerHeight 120 animates down by 80 over 400 ms. When
		// not refreshing, it animates to 0.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// The redraw drives computeScroll, which applies each animation step.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Sets a starting point when no touch is being followed, so the first move is not measured
		// from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUpDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Extends the header when it is already partly shown or the finger moves down. A drag
			// of 90 pixels grows it by 50, because of the 1.8 damping.
			if (pullRefreshEnabled && getFirstVisiblePosition() == 0
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				pullUpDistance -= deltaY;
			}
			break;
		// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only if the finger is released while the state is READY.
				if (pullRefreshEnabled && headerState == STATE_READY) {
					headerState = STATE_REFRESHING;
					headerView.refreshing();
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			// Loading needs all of these: loading enabled, footer shown, more than 50 pixels
			// pulled up, not the last page and the last row visible.
			if (pullLoadEnabled && footerAdded && pullUpDistance > PULL_LOAD_MORE_DELTA
					&& !pageInfo.isLastPage() && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			pullUpDistance = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// On each frame the Scroller's current y is used as the header height until the animation
		// ends.
		if (scroller.computeScrollOffset()) {
			setVisibleHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
}
