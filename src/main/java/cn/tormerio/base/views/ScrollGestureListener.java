/*
 * Gesture callback that decides whether the current scroll counts as vertical for the scroll view
 * and returns that decision. While the view's flag is true, each scroll event rechecks it. Once it
 * turns false, this listener never sets it back to true.
 */
package cn.tormerio.base.views;

import android.util.Log;
import android.view.MotionEvent;

final class ScrollGestureListener extends
        android.view.GestureDetector.SimpleOnGestureListener
{

    final AppsScollView scrollView;

    ScrollGestureListener(AppsScollView view)
    {
        super();
        scrollView = view;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
	Log.i("gdc", "distanceY"+distanceY+"distanceX"+distanceX);
        if (scrollView.verticalScroll)
        {
            // The flag stays true only when the vertical distance is at least the horizontal one.
            // For example, distanceY 3 and distanceX -5 gives 3 < 5, so the flag becomes false and
            // false is returned.
            if (Math.abs(distanceY) >= Math.abs(distanceX))
            {
                scrollView.verticalScroll = true;
            } else
            {
                scrollView.verticalScroll = false;
            }
        }
        return scrollView.verticalScroll;
    }
}
