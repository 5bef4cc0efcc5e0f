/*
 * Pager adapter that serves the pager's prebuilt image views, one for each image URL. The page
 * count is the size of the URL list, so the view list must hold at least that many entries. Each
 * page is sized to the pager's width, with a height taken from the configured image ratio. It is
 * then added to the container and returned as its own key, which isViewFromObject compares by
 * identity.
 */
package cn.tormerio.base.views;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class PagerImageAdapter extends PagerAdapter
{

    final AppsPdImagViewPager pager;

    private PagerImageAdapter(AppsPdImagViewPager imagePager)
    {
        super();
        pager = imagePager;
    }

    PagerImageAdapter(AppsPdImagViewPager imagePager, byte ignored)
    {
        this(imagePager);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view that instantiateItem added and returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public final int getCount()
    {
        return pager.imageUrls.size();
    }

    @SuppressLint("UseValueOf")
    @Override
    public final Object instantiateItem(ViewGroup container, final int position)
    {
        ImageView imageView = pager.imageViews.get(position);
        // A fresh click listener carrying the current position is attached every time the page is
        // instantiated.
        imageView.setOnClickListener(new ImageClickListener(this, position));
        int width;
        int height;
        // With no configured image width, height uses a 1.6 width-to-height ratio, so a 480 pixel
        // view gets 300. Otherwise the configured ratio is kept: width 480 with a 640 by 320 image
        // gives 480 * 320 / 640 = 240. Multiplying first means integer division truncates only
        // once.
        if (pager.imageWidth == 0)
        {
            width = pager.viewWidth;
            height = (int) ((double) width / 1.6D);
        } else
        {
            width = pager.viewWidth;
            height = width * pager.imageHeight / pager.imageWidth;
        }
        // Only a non-empty URL is loaded. An empty or null URL instead sets the default drawable
        // as the background and leaves the view's layout params untouched.
        if (!TextUtils.isEmpty(pager.imageUrls.get(position)))
        {
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, height));
            // The URL is adjusted using the configured image width and height before it is loaded.
            String imageUrl = AppsUtils.dealImageURL(pager.imageUrls.get(position), pager.imageWidth, pager.imageHeight);
            // API 14 and above use the ImageLoader utility; any exception it throws is printed and
            // swallowed, leaving the page without a loaded image. Older versions use the pager's
            // async loader, keyed by the position as a string, with a callback that sets the
            // bitmap.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                try
                {
                	ImageLoader.imageload(pager.context, imageView, imageUrl);
                } catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            {
                pager.asyncImageLoader.loadBitmap(pager.context, imageUrl, (new StringBuilder()).append(position).toString(), new ImageLoadCallbackListener(this, imageView), true);
            }
        } else
        {
            imageView.setBackgroundResource(R.drawable.detail_default);
        }
        // Fetching by the same position returns the same imageView, so the view added here is the
        // object returned as the key.
        container.addView(pager.imageViews.get(position));
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
