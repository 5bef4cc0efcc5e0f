/*
 * Callback for the pager's asynchronous image loader that puts the loaded image into the image
 * view captured at creation. The loaded object is cast to Bitmap, so the loader must deliver a
 * Bitmap.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageLoadCallbackListener implements ImageLoadCallback
{

    final PagerImageAdapter adapter;

    final ImageView imageView;

    ImageLoadCallbackListener(PagerImageAdapter pagerAdapter, ImageView imageView)
    {
        adapter = pagerAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void imageLoaded(Object image, String urlOfFile)
    {
        imageView.setImageBitmap((Bitmap) image);
    }
}
