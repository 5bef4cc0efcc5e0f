/*
 * Click handler that asks the AppsExpansListView's loadMoreListener to load more. It does nothing
 * when no listener is set.
 */
package cn.tormerio.base.views;

import android.view.View;

final class ExpandsListMoreClickListener implements View.OnClickListener {

	final AppsExpansListView view;

	ExpandsListMoreClickListener(AppsExpansListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (this.view.loadMoreListener != null) {
			this.view.loadMoreListener.onLoadMore();
		}
	}
}
