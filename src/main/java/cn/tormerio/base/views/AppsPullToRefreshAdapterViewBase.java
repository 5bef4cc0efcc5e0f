/*
 * Decides when a list-type content view may be pulled down to refresh.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

/**
 * 内容为列表(ListView/GridView)的下拉刷新容器
 * 
 * @param <T> 列表视图
 */
public abstract class AppsPullToRefreshAdapterViewBase<T extends AbsListView> extends AppsPullToRefreshBase<T> {

	public AppsPullToRefreshAdapterViewBase(Context context, int mode) {
		super(context, mode);
	}

	/**
	 * 列表为空或第一项完全显示时可以下拉
	 */
	@Override
	protected boolean isReadyForPullDown() {
		// An empty list can always be pulled.
		if (refreshableView.getCount() == 0) {
			return true;
		}
		// Only when the first item is the first child is its top checked: it must be at or below
		// refreshableView.getTop(). Otherwise pulling is not allowed.
		if (refreshableView.getFirstVisiblePosition() == 0) {
			View firstView = refreshableView.getChildAt(0);
			return firstView != null && firstView.getTop() >= refreshableView.getTop();
		}
		return false;
	}
}
