/*
 * Image load callback bound to a camera view; imageLoaded returns at once, so a finished load
 * changes nothing on the view.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageLoadListener implements ImageLoadCallback{

        final AppsFlexiFormCameraView view;

        ImageLoadListener(final AppsFlexiFormCameraView view)
        {
                this.view = view;
        }

        @Override
        public final void imageLoaded(final Object imageView, final String url)
        {
                return;
        }
}
