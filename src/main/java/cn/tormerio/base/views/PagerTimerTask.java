/*
 * Timer task that runs on the timer's thread and posts a message tagged with the pager's view id
 * to the pager's auto-scroll handler. The actual page change therefore happens on the handler's
 * thread, not on the timer's.
 */
package cn.tormerio.base.views;

import android.os.Message;

import java.util.TimerTask;

final class PagerTimerTask extends TimerTask
{

    final AppsPdImagViewPager pager;

    PagerTimerTask(AppsPdImagViewPager imagePager)
    {
        super();
        pager = imagePager;
    }

    @Override
    public final void run()
    {
        Message message = new Message();
        message.what = pager.getId();
        pager.autoScrollHandler.sendMessage(message);
    }
}
