/*
 * Handler, bound to the looper of the thread that creates it, that moves the image pager forward
 * one page for each message tagged with the pager's view id. It wraps from the last image back to
 * the first. Messages that carry another id, or that arrive while auto scroll is off, are dropped.
 */
package cn.tormerio.base.views;

import android.os.Handler;
import android.os.Message;

final class PagerAutoScrollHandler extends Handler
{

    final AppsPdImagViewPager pager;

    PagerAutoScrollHandler(AppsPdImagViewPager imagePager)
    {
        super();
        pager = imagePager;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int pagerId = pager.getId();
        if (message.what != pagerId || !pager.autoScroll)
        {
            return;
        }
        int nextItem = pager.viewPager.getCurrentItem();
        // With three images, current item 2 wraps to 0, while items 0 and 1 step to 1 and 2. The
        // move is animated because setCurrentItem gets true.
        if (nextItem == pager.imageUrls.size() - 1)
        {
            nextItem = 0;
        } else
        {
            nextItem++;
        }
        pager.viewPager.setCurrentItem(nextItem, true);
    }
}
