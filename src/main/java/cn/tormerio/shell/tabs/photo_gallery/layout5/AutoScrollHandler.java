/*
 * Drives a slideshow: on message 1 it moves the detail fragment's pager one page forward, wrapping
 * back to the first photo, and reposts message 1 on playHandler after 3000 ms.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {

	final Photo_GalleryLayout5_Detail_Show_Fragment	fragment;

	AutoScrollHandler(Photo_GalleryLayout5_Detail_Show_Fragment detail_Show_Fragment) {
		this.fragment = detail_Show_Fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// With five photos and page 4 shown, the next index is 5, which is above the last
				// index 4, so it wraps to 0.
				int currentCount = fragment.viewPager.getCurrentItem() + 1;
				if (currentCount <= 0) {
					currentCount = fragment.photoDetailInfo.getPhotoGalleryDetailVOList().size() - 1;
				} else if (currentCount > fragment.photoDetailInfo.getPhotoGalleryDetailVOList().size() - 1) {
					currentCount = 0;
				}
				fragment.viewPager.setCurrentItem(currentCount);
				fragment.playHandler.sendEmptyMessageDelayed(1, 3000);
				break;
		}
	}
}
