/*
 * Advances the detail fragment's picture pager on message 1 and reschedules itself every 2000 ms.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

import android.os.Handler;
import android.os.Message;

final class CarouselHandler extends Handler {
	final Branches_Enquiry_layout4DetailFragment fragment;

	CarouselHandler(Branches_Enquiry_layout4DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// An empty page list stops the chain, because nothing is rescheduled.
			if (fragment.imageViews != null && fragment.imageViews.size() > 0) {
				int next;
				// Wraps to the start; with 3 images, index 2 goes to 0, and any other index goes
				// to the next one.
				if (fragment.viewPager.getCurrentItem() == fragment.imageViews.size() - 1) {
					fragment.viewPager.setCurrentItem(0);
				} else {
					next = fragment.viewPager.getCurrentItem() + 1;
					fragment.viewPager.setCurrentItem(next);
				}

				// Rescheduling through the fragment's handler keeps the carousel running until
				// pages are gone or the messages are removed.
				fragment.carouselHandler.sendEmptyMessageDelayed(1, 2000);
			}
			break;
		default:
			break;
		}
	}
}
