package cn.tormerio.base.views;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class PagerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final AppsPdImagViewPager pager;

    PagerPageChangeListener(AppsPdImagViewPager imagePager)
    {
        pager = imagePager;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        if (pager.pageSelectedListener != null)
        {
            pager.pageSelectedListener.itemclik(i);
        }
        for (int j = 0; j < pager.imageUrls.size(); j++)
        {
            pager.dotLayout.getChildAt(j).setBackgroundResource(R.drawable.pagedot);
        }

        pager.dotLayout.getChildAt(i).setBackgroundResource(R.drawable.currentpagedot);
    }
}
