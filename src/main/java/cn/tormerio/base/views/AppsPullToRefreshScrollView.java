/*
 * Wraps a plain ScrollView and allows pulling only when it is scrolled to the top. The constructor
 * installs ScrollViewRefreshListener as the refresh listener.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView
 */
public class AppsPullToRefreshScrollView extends AppsPullToRefreshBase<ScrollView> {

	public AppsPullToRefreshScrollView(Context context, int mode) {
		super(context, mode);
		// 默认刷新后立即完成
		setOnRefreshListener(new ScrollViewRefreshListener(this));
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullDown() {
		// A scroll offset of 0 means the content is at its top.
		return refreshableView.getScrollY() == 0;
	}
}
