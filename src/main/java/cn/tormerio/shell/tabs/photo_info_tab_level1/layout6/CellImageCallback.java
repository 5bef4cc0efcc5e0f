/*
 * Image-load callback handed to the image loader for each small list row; it keeps the adapter
 * that created it, and its imageLoaded body is empty.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class CellImageCallback implements ImageLoadCallback {

    CellImageCallback(PhotoInfoCellAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Set only by the constructor; the callback does not read it.
     */
    final PhotoInfoCellAdapter adapter;

    @Override
    public final void imageLoaded(Object bitmap, String url) {
    }
}
