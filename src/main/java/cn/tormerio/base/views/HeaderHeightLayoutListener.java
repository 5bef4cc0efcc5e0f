/*
 * One-shot layout callback that stores the list view's header height after layout has run. It then
 * unregisters itself, so later layout passes leave the stored value alone.
 */
package cn.tormerio.base.views;

import android.view.ViewTreeObserver;

final class HeaderHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final AppsRefreshListView listView;

    HeaderHeightLayoutListener(AppsRefreshListView view)
    {
        listView = view;
    }

    @Override
    public final void onGlobalLayout()
    {
        // getHeight reports zero until the view has been laid out, which is why the read waits for
        // a global layout pass.
        listView.headerHeight = listView.headerView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
