/*
 * Advances the owning fragment's pager by one photo each time a message with what 1 arrives,
 * wrapping from the last photo back to the first. It then posts the next message 3000 ms later, so
 * the chain runs until removeMessages(1) is called.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout1;

import android.os.Handler;
import android.os.Message;

/**
 * 专门用于自动播放时定时切换图片的handler类
 *
 */
final class AutoPlayHandler extends Handler {
	 /**
	  * The fragment whose viewPager, showInfo and autoPlayHandler are read on every tick.
	  */
	 final Photo_GalleryLayout1_Detail_Fragment owner;

	 AutoPlayHandler(Photo_GalleryLayout1_Detail_Fragment param) {
		owner = param;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			// 切换到下一张，到末尾后回到第一张
			int currentItemIndex = owner.viewPager.getCurrentItem() + 1;
			// Example with 5 photos: from index 4 the next index is 5, which is past the last
			// index of 4, so it wraps to 0.
			if(currentItemIndex<=0){
				currentItemIndex = owner.showInfo.getPhotoGalleryDetailVOList().size()-1;
			}else if(currentItemIndex>owner.showInfo.getPhotoGalleryDetailVOList().size()-1){
				currentItemIndex = 0 ;
			}
	
			owner.viewPager.setCurrentItem(currentItemIndex);
			// 3秒后继续切换
			owner.autoPlayHandler.sendEmptyMessageDelayed(1, 3000);

			break;

		}
	}
}
