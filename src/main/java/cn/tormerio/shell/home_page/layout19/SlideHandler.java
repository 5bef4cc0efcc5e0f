/*
 * Moves the home fragment's banner ViewPager one page forward for each message whose what is 1,
 * wrapping from the last image back to the first. It then reposts itself three seconds later, so
 * sliding continues until the message is removed.
 */
package cn.tormerio.shell.home_page.layout19;

import android.os.Handler;
import android.os.Message;

final class SlideHandler extends Handler {
	final Home_PageLayout19Fragment fragment;

	SlideHandler(Home_PageLayout19Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (fragment.AppsImageViewList != null && fragment.AppsImageViewList.size() > 0) {
				if (fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() - 1) {
					fragment.viewPager.setCurrentItem(0);
				} else {
					int nextViewItem = fragment.viewPager.getCurrentItem() + 1;
					fragment.viewPager.setCurrentItem(nextViewItem);
				}
				fragment.mHandler.sendEmptyMessageDelayed(1, 3000);
			}
			break;
		}
	}
}
