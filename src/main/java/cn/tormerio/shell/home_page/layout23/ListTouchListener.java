/*
 * Keeps the list's parents from intercepting touches for the whole gesture and releases them only
 * on ACTION_UP; returning false leaves the event to the list's own handling.
 */
package cn.tormerio.shell.home_page.layout23;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
	final Home_PageLayout23Fragment	fragment;

	ListTouchListener(Home_PageLayout23Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.listHomePage23.requestDisallowInterceptTouchEvent(false);
		} else {
			fragment.listHomePage23.requestDisallowInterceptTouchEvent(true);
		}
		return false;
	}
}
