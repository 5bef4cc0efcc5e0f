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
        int i = pager.getId();
        if (message.what != i || !pager.autoScroll)
        {
            return;
        }
        int j = pager.viewPager.getCurrentItem();
        if (j == pager.imageUrls.size() - 1)
        {
            j = 0;
        } else
        {
            j++;
        }
        pager.viewPager.setCurrentItem(j, true);
    }
}
