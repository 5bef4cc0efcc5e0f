/*
 * Image-load callback that the detail fragment passes when it shows cached data; it keeps the
 * fragment it was made for, and imageLoaded takes no action.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class DetailPicLoadListener implements ImageLoadCallback {
  final Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment;

  DetailPicLoadListener (Photo_Info_Tab_Level3Layout1DetailBaseFragment detailBaseFragment) {
    fragment = detailBaseFragment;
  }

  @Override
  public final void imageLoaded(Object imageBitmap, String url) {

  }
}
