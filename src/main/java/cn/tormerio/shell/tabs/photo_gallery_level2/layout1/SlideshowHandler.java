/*
 * Moves the show fragment's view pager on by one page for each message with what 1, wrapping past
 * the last picture to page 0. It then queues the same message 3000 ms later through the fragment's
 * playHandler so the slideshow keeps going.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Handler;
import android.os.Message;

final class SlideshowHandler extends Handler{
    final Photo_Gallery_Level2_Layout1_Detail_Show_Fragment fragment;

    SlideshowHandler(Photo_Gallery_Level2_Layout1_Detail_Show_Fragment photoGalleryDetailShowFragment) {
        fragment = photoGalleryDetailShowFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                    int newPosition = fragment.viewPager.getCurrentItem()+1;
                    if(newPosition<=0){
                        newPosition=fragment.detail.getPictureArray().size()-1;
                    }else if(newPosition>fragment.detail.getPictureArray().size()-1){
                        newPosition=0;
                    }
                    fragment.viewPager.setCurrentItem(newPosition);

                    fragment.playHandler.sendEmptyMessageDelayed(1, 3000);


                break;
        }
    }
}
