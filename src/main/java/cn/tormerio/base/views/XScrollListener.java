/*
 * Scroll listener that adds an onXScrolling callback, taking a view, to the standard list scroll
 * callbacks.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.AbsListView;

public interface XScrollListener extends AbsListView.OnScrollListener
{
 public void onXScrolling(View view);
}
