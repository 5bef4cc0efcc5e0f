/*
 * Page change listener that acts only when a page is selected. It first notifies the pager's
 * selection listener, if one is set, and then moves the highlight in the dot row. Every dot up to
 * the image count is reset to the normal drawable, and then the selected dot gets the current
 * drawable. The dot layout must therefore have at least one child per image URL.
 */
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
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        if (pager.pageSelectedListener != null)
        {
            pager.pageSelectedListener.itemclik(position);
        }
        // Resetting every dot first means the previously highlighted dot needs no separate
        // tracking.
        for (int j = 0; j < pager.imageUrls.size(); j++)
        {
            pager.dotLayout.getChildAt(j).setBackgroundResource(R.drawable.pagedot);
        }

        pager.dotLayout.getChildAt(position).setBackgroundResource(R.drawable.currentpagedot);
    }
}
