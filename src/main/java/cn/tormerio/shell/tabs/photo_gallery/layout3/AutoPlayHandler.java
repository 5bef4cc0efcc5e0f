/*
 * Drives gallery auto-play: each message with what 1 moves the fragment's pager one page forward,
 * wrapping after the last page, and posts the same message again so steps repeat until removed.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout3;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler
{
	final Photo_GalleryLayout3Fragment fragment;

	AutoPlayHandler(Photo_GalleryLayout3Fragment whichFragment)
	{
		fragment = whichFragment;
	}

	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				// Advance to the next page, wrapping around, and schedule the next step
				int page = fragment.mViewPager.getCurrentItem() + 1;
				// With 5 photos and current item 4, page becomes 5, which is above 4, so it wraps
				// to 0.
				if (page > fragment.PhotoFristList.size() - 1)
				{
					page = 0;
				}
				else if(page <= 0){
					page = fragment.PhotoFristList.size() - 1;
				}
				fragment.mViewPager.setCurrentItem(page);
				// mHandler is this handler, so it re-arms itself every 3 seconds.
				fragment.mHandler.sendEmptyMessageDelayed(1, 3000);
				break;
		}
	}
}
