/*
 * Refresh callback for a pull-to-refresh scroll view that ends each refresh as soon as it is
 * requested by calling onRefreshComplete.
 */
package cn.tormerio.base.views;

final class ScrollViewRefreshListener implements RefreshListener
{

    final AppsPullToRefreshScrollView scrollView;

    ScrollViewRefreshListener(AppsPullToRefreshScrollView view)
    {
        scrollView = view;
    }

    @Override
    public final void onRefresh()
    {
        scrollView.onRefreshComplete();
    }
}
