/*
 * Advances the fragment's image pager one page per message of type 1, wrapping from the last page
 * back to the first, and reposts itself every three seconds so the pager keeps cycling.
 */
package cn.tormerio.shell.home_page.layout20;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	
	final Home_PageLayout20Fragment fragment;
	
	AutoScrollHandler(Home_PageLayout20Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With no images, returning here ends the loop, since no further message is queued.
			if (fragment.AppsImageViewList == null || fragment.AppsImageViewList.size() <= 0) return;

			int currentPosition = 0;
			if (fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() - 1) {
				fragment.viewPager.setCurrentItem(0);
			} else {
				currentPosition = fragment.viewPager.getCurrentItem() + 1;
				fragment.viewPager.setCurrentItem(currentPosition);
			}
			fragment.mHandler.sendEmptyMessageDelayed(1, 3000);
			break;
		}
	}
}
