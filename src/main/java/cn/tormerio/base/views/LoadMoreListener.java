/*
 * Load-more callback that ExpandsListMoreClickListener fires on a click.
 */
package cn.tormerio.base.views;

public interface LoadMoreListener {
	public void onLoadMore();
}
