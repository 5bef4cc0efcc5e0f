/*
 * Click handler for the list's load-more control. It starts loading the next page only when the
 * list's page info says the current page is not the last one.
 */
package cn.tormerio.base.views;

import android.view.View;

final class LoadMoreClickListener implements android.view.View.OnClickListener
{

    final AppsRefreshListView listView;

    LoadMoreClickListener(AppsRefreshListView view)
    {
        listView = view;
    }

    @Override
    public final void onClick(View view)
    {
        if (!listView.pageInfo.isLastPage())
        {
            listView.startLoadMore();
        }
    }
}
