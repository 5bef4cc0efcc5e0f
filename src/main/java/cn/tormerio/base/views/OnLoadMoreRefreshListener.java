/*
 * Pair of no-argument callbacks, one for loading more content and one for refreshing it.
 */
package cn.tormerio.base.views;

public interface OnLoadMoreRefreshListener
{

    public abstract void onLoadMore();

    public abstract void onRefresh();
}
