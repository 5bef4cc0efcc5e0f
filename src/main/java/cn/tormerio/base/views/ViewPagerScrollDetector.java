/*
 * During a scroll, decides whether AppsViewPagerScrollView keeps intercepting touches.
 */
package cn.tormerio.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 判断滚动方向
 * */
final class ViewPagerScrollDetector extends GestureDetector.SimpleOnGestureListener {
	final AppsViewPagerScrollView view;

	ViewPagerScrollDetector(AppsViewPagerScrollView view) {
		this.view = view;
	}

	/**
	 * 滑动 纵向滑动不小于横向时保持拦截，否则取消拦截
	 * */

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// This method only clears intercept, and nothing here sets it again. Mostly horizontal
		// movement, such as dx 6 and dy 2, turns it off; a tie keeps it on.
		if (view.intercept) {
			if(Math.abs(distanceY) >= Math.abs(distanceX)){
				view.intercept=true;
			}else{
				view.intercept=false;
			}
		}
		return view.intercept;
	}

}
