/*
 * Turns the adapter's banner ViewPager one page for each message 1, then posts message 1 again
 * after 3000 ms, so the carousel keeps running until the adapter removes the message.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.os.Handler;
import android.os.Message;

final class  CarouselHandler extends Handler{
	
	final SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter;
	
	CarouselHandler(SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter  adapter){
		super();
		this.adapter = adapter;
	}
		
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (adapter.imageViews != null && adapter.imageViews.size() > 0) {
						int current = adapter.viewPager.getCurrentItem();
						// With three images, page 2 wraps back to 0, and pages 0 and 1 step
						// forward by one.
						if (current == adapter.imageViews.size() - 1) {
							adapter.viewPager.setCurrentItem(0);
						}else{
							current += 1;
							adapter.viewPager.setCurrentItem(current);
						}
						adapter.scrollHandler.sendEmptyMessageDelayed(1, 3000);
					}
					break;
				default:
					break;
			}
		}
	}
