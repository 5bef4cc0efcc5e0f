/*
 * Click handler that jumps the refreshable view of a pull-to-refresh adapter view back to its
 * first item. Only list and grid views are handled; any other view type is left as it is.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

final class ScrollToTopClickListener implements android.view.View.OnClickListener
{

    final AppsPullToRefreshAdapterViewBase adapterView;

    ScrollToTopClickListener(AppsPullToRefreshAdapterViewBase base)
    {
        adapterView = base;
    }

    @Override
    public final void onClick(View view)
    {
        // setSelection(0) jumps straight to the top without a smooth scroll animation.
        if (adapterView.refreshableView instanceof ListView)
        {
            ((ListView) adapterView.refreshableView).setSelection(0);
        } else if (adapterView.refreshableView instanceof GridView)
        {
            ((GridView) adapterView.refreshableView).setSelection(0);
        }
    }
}
