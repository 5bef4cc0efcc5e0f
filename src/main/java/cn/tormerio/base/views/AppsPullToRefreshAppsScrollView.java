/*
 * Wraps an AppsScollView and allows pulling only when it is scrolled to the top. The constructor
 * installs AppsScrollViewRefreshListener as the refresh listener.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的AppsScollView(内层可有不拦截滑动的子view)
 */
public class AppsPullToRefreshAppsScrollView extends AppsPullToRefreshBase<AppsScollView> {

	public AppsPullToRefreshAppsScrollView(Context context, int mode) {
		super(context, mode);
		// 默认刷新后立即完成
		setOnRefreshListener(new AppsScrollViewRefreshListener(this));
	}

	@Override
	protected AppsScollView createRefreshableView(Context context, AttributeSet attrs) {
		return new AppsScollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullDown() {
		// A scroll offset of 0 means the content is at its top.
		return refreshableView.getScrollY() == 0;
	}
}
