/*
 * Advances the home fragment's carousel by one page each time it handles message 1 (PAGE_SHOW),
 * wrapping from the last page to the first. It then re-posts itself every 3000 ms while the
 * fragment has pages.
 */
package cn.tormerio.shell.home_page.layout18;

import android.os.Handler;
import android.os.Message;

final class PageAutoScrollHandler extends Handler{
	final Home_PageLayout18Fragment fragment;
	PageAutoScrollHandler(Home_PageLayout18Fragment fragment) {
		super();
		this.fragment=fragment;
	}
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what) {
		case 1:
			if (fragment.AppsImageViewList != null&& fragment.AppsImageViewList.size() > 0) {
				// With 3 pages on item 2, the pager returns to item 0.
				if (fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() -1) {
					fragment.viewPager.setCurrentItem(0);
				} else {
					int currentItem = fragment.viewPager.getCurrentItem() + 1;
					fragment.viewPager.setCurrentItem(currentItem);
				}
				fragment.mHandler.sendEmptyMessageDelayed(1, 3000);
			}
			break;
		default:
			break;
		}
	}
}
