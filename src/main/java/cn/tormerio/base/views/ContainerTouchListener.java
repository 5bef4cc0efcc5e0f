/*
 * Callback that gets a motion event along with a flag saying whether the event was intercepted.
 */
package cn.tormerio.base.views;

import android.view.MotionEvent;

public interface ContainerTouchListener
{
	public void contianer(boolean isIntercept, MotionEvent ev);
}
