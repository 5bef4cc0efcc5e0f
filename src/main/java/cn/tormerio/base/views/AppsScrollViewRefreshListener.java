/*
 * Refresh callback for one pull-to-refresh scroll view. It ends each refresh as soon as one is
 * requested by calling the view's onRefreshComplete.
 */
package cn.tormerio.base.views;

final class AppsScrollViewRefreshListener implements RefreshListener
{

    final AppsPullToRefreshAppsScrollView scrollView;

    AppsScrollViewRefreshListener(
            AppsPullToRefreshAppsScrollView view)
    {
        scrollView = view;
    }

    @Override
    public final void onRefresh()
    {
        scrollView.onRefreshComplete();
    }
}
