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
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View) obj);
    }

    @Override
    public final int getCount()
    {
        return pager.imageUrls.size();
    }

    @SuppressLint("UseValueOf")
    @Override
    public final Object instantiateItem(ViewGroup viewgroup, final int position)
    {
        ImageView imageview = pager.imageViews.get(position);
        imageview.setOnClickListener(new ImageClickListener(this, position));
        int i;
        int j;
        if (pager.imageWidth == 0)
        {
            i = pager.viewWidth;
            j = (int) ((double) i / 1.6D);
        } else
        {
            i = pager.viewWidth;
            j = i * pager.imageHeight / pager.imageWidth;
        }
        if (!TextUtils.isEmpty(pager.imageUrls.get(position)))
        {
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            imageview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(i, j));
            String s = AppsUtils.dealImageURL(pager.imageUrls.get(position), pager.imageWidth, pager.imageHeight);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                try
                {
                	ImageLoader.imageload(pager.context, imageview, s);
                } catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            {
                pager.asyncImageLoader.loadBitmap(pager.context, s, (new StringBuilder()).append(position).toString(), new ImageLoadCallbackListener(this, imageview), true);
            }
        } else
        {
            imageview.setBackgroundResource(R.drawable.detail_default);
        }
        viewgroup.addView(pager.imageViews.get(position));
        return imageview;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
