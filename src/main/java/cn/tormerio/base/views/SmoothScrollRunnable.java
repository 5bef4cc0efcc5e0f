/*
 * Frame-by-frame animation that moves the pull-to-refresh header from one scroll offset to another
 * over about 190 ms on an accelerate-decelerate curve. It reposts itself on the given handler
 * every 16 ms until the header reaches the target offset or stop is called.
 */
package cn.tormerio.base.views;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable
{

    final AppsPullToRefreshBase pullToRefreshBase;

    private final Interpolator interpolator;

    private final int fromY;

    private final int toY;

    private final Handler handler;

    private boolean continueRunning;

    private long startTime;

    private int currentY;

    public SmoothScrollRunnable(AppsPullToRefreshBase base, Handler handler, int fromY, int toY)
    {
        super();
        pullToRefreshBase = base;
        continueRunning = true;
        startTime = -1L;
        currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public final void run()
    {
        // The first run only records the start time and reposts, so the header starts moving on
        // the second frame.
        if (startTime == -1L)
        {
            startTime = System.currentTimeMillis();
        } else
        {
            // Elapsed time is scaled to 0 to 1000 over 190 ms and clamped to that range. At 95 ms
            // the value is 500, the curve gives 0.5, and a move from 100 to 0 puts the header at
            // 100 - 50 = 50.
            long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / 190L, 1000L), 0L);

            float distance = fromY - toY;
            int scrolled = Math.round(interpolator.getInterpolation((float) normalizedTime / 1000F) * distance);

            currentY = fromY - scrolled;
            pullToRefreshBase.setHeaderScroll(currentY);
        }
        // Once the scaled time reaches 1000 the curve gives 1, so currentY equals toY and
        // reposting ends.
        if (continueRunning && toY != currentY)
        {
            handler.postDelayed(this, 16L);
        }
    }

    /**
     * Clearing the flag as well as removing pending posts means a run already in progress will not
     * repost itself.
     */
    public final void stop()
    {
        continueRunning = false;
        handler.removeCallbacks(this);
    }
}
