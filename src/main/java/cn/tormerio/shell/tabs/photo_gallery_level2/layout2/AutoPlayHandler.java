/*
 * Advances the detail fragment's pager one page each time message 1 arrives, then schedules the
 * next step, so the slideshow loops every 3 seconds.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler {

	final Photo_Gallery_Level2_Layout2_Show_Detail detailFragment;

	AutoPlayHandler(Photo_Gallery_Level2_Layout2_Show_Detail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int lCurrentItem = detailFragment.viewPager.getCurrentItem();
			// Wraps at both ends: with 5 pictures, page 4 gives 5, which is past the last index 4,
			// so the next page is 0; otherwise the page is current plus one.
			if (lCurrentItem + 1 <= 0)
				lCurrentItem = detailFragment.detailVO.getPictureArray().size() - 1;
			else if (lCurrentItem + 1 > detailFragment.detailVO.getPictureArray().size() - 1)
				lCurrentItem = 0;
			else
				lCurrentItem += 1;
			// 设置图片滚动指定  
			detailFragment.viewPager.setCurrentItem(lCurrentItem);
			// Re-posting message 1 is what keeps the cycle going; each message moves the pager
			// exactly one page.
			detailFragment.playHandler.sendEmptyMessageDelayed(1, 3000);
			break;
		default:
			break;
		}
	}
}
