/*
 * Drives the gallery slideshow. Each message with what 1 moves the fragment's ViewPager forward
 * one page and wraps from the last photo back to the first. It then posts the same message again
 * after 3000 ms, so playback continues until those messages are removed.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout4;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler {
	
	final Photo_GalleryLayout4Fragment photoGalleryFragment;
	
	AutoPlayHandler(final Photo_GalleryLayout4Fragment fragment){
		this.photoGalleryFragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		
			case 1:

				// Example with 5 photos: on page 4, current becomes 5, which is past the last
				// index, so it wraps to page 0.
				int current = photoGalleryFragment.mViewPager.getCurrentItem() + 1;
				if (current <= 0)
					current = photoGalleryFragment.PhotoFristList.size() - 1;
				else if (current > photoGalleryFragment.PhotoFristList.size() - 1)
					current = 0;

				photoGalleryFragment.mViewPager.setCurrentItem(current);
				photoGalleryFragment.mHandler.sendEmptyMessageDelayed(1, 3000);

			break;

			default:
			break;
		
		}
	}
}
