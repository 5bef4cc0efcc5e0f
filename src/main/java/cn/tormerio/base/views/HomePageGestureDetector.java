/*
 * Gesture listener bound to an AppsHomePageListView.
 */
package cn.tormerio.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HomePageGestureDetector extends GestureDetector.SimpleOnGestureListener {
	final AppsHomePageListView view;

	HomePageGestureDetector(AppsHomePageListView view) {
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
		// Returns false when horizontal movement exceeds vertical, for example dx 8 and dy 3. A
		// tie returns true.
		return !(Math.abs(distanceX) > Math.abs(distanceY));
	}
}
