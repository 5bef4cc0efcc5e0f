package cn.tormerio.base.views;

/**
 * @ClassName: OnPullRefreshListener
 * @Description: 下拉刷新监听，即RefreshListener(onRefresh)
 */
public interface OnPullRefreshListener extends RefreshListener {
}
