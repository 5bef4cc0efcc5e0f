/*
 * Click handler for one pager image. It passes the clicked view and the page position captured at
 * creation to the pager's item click listener, but only when one is set.
 */
package cn.tormerio.base.views;

import android.view.View;

final class ImageClickListener implements android.view.View.OnClickListener
{

    final PagerImageAdapter adapter;

    final int position;

    ImageClickListener(PagerImageAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        if (adapter.pager.itemClickListener != null)
        {
            adapter.pager.itemClickListener.itemclik(view, position);
        }
    }
}
