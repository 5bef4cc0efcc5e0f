/*
 * Runs a slideshow on the detail fragment's pager. Each message with what equal to 1 moves one
 * page forward, wrapping from the last page to the first, and then posts the same message to the
 * fragment's playHandler three seconds later, so the loop repeats.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	private final Photo_GalleryLayout2_Detail_Fragment fragment;

	AutoScrollHandler(
			Photo_GalleryLayout2_Detail_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// advance to the next picture, wrapping around, and schedule the next step
			int item = fragment.viewPager.getCurrentItem() + 1;
			if (item <= 0) {
				item = fragment.detailShowInfor.getPhotoGalleryDetailVOList().size() - 1;
			} else {
				// With 5 pictures, a current item of 4 gives 5, which is greater than 4, so the
				// pager wraps to 0.
				if (item > fragment.detailShowInfor.getPhotoGalleryDetailVOList().size() - 1) {
					item = 0;
				}
			}
			fragment.viewPager.setCurrentItem(item);
			fragment.playHandler.sendEmptyMessageDelayed(1, 3000L);
			break;
		}
	}
}
