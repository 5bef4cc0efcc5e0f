/*
 * Advances the detail fragment's pager one page per message 1, wrapping past the last page to page
 * 0, then posts message 1 again to fragment.handler 3000 ms later.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.os.Handler;
import android.os.Message;

final class DetailSlideHandler extends Handler{

  final Photo_GalleryLayout6_Detail_Fragment fragment;

  DetailSlideHandler(Photo_GalleryLayout6_Detail_Fragment photo_GalleryLayout6_Detail_Fragment) {
    super();
    this.fragment = photo_GalleryLayout6_Detail_Fragment;
  }

  @Override
  public final void handleMessage(Message msg) {

    switch (msg.what) {
      case 1:
        int nItem = fragment.viewPager.getCurrentItem() + 1;
        // With five photos and page 4 showing, nItem is 5, above the last index 4, so the pager
        // wraps to page 0.
        if (nItem <= 0) {
          nItem = fragment.detailInfo.getPhotoGalleryDetailVOList().size() - 1;
        } else if (nItem > fragment.detailInfo.getPhotoGalleryDetailVOList().size() - 1) {
          nItem = 0;
        }
        fragment.viewPager.setCurrentItem(nItem);
        fragment.handler.sendEmptyMessageDelayed(1, 3000);
        break;
      default:
        break;
    }

  }
}
