/*
 * Drives an image carousel: each message with what 1 moves the fragment's view pager one page on,
 * wrapping from the last image back to page 0.
 */
package cn.tormerio.shell.home_page.layout22;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	final Home_PageLayout22Fragment fragment;

	AutoScrollHandler(Home_PageLayout22Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (fragment.AppsImageViewList != null && fragment.AppsImageViewList.size() > 0) {
				if (fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() - 1) {
					fragment.viewPager.setCurrentItem(0);
				} else {
					int count = fragment.viewPager.getCurrentItem() + 1;
					fragment.viewPager.setCurrentItem(count);
				}
				// The next tick is posted only here, so a null or empty image list ends the cycle.
				fragment.mHandler.sendEmptyMessageDelayed(1, 3000);
			}
			break;
		}
	}
}
