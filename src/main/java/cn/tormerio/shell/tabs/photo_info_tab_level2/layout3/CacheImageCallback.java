/*
 * Image-load callback passed with a cached entry's share picture in the detail fragment. It keeps
 * that fragment, but its imageLoaded does nothing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class CacheImageCallback implements ImageLoadCallback {
    final Photo_Info_Tab_Level2Layout3DetailFragment fragment;

    CacheImageCallback(Photo_Info_Tab_Level2Layout3DetailFragment argFragment) {
        fragment = argFragment;
    }
    @Override
    public final void imageLoaded(Object imageView, String imageUrl) {
    }
}
