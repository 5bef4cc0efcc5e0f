/*
 * Keeps the enclosing list from stealing touch gestures on the advert pager.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.view.MotionEvent;
import android.view.View;

final class MicroMallLayout1TouchListener implements View.OnTouchListener {
	
	final MicroMallLayout1Adapter adapter;
	
	MicroMallLayout1TouchListener(MicroMallLayout1Adapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The parents are told not to intercept this gesture. Returning false lets the pager still
		// handle the event and swipe.
		adapter.productPager.requestDisallowInterceptTouchEvent(true);
		return false;
	}

}
