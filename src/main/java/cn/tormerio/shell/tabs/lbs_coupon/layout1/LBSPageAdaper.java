/*
 * Feeds the fragment's coupon images to a ViewPager, one page per coupon. It reads the fragment's
 * lbsData and pageViews directly, so pageViews must hold one view per coupon before this adapter
 * is installed.
 */
package cn.tormerio.shell.tabs.lbs_coupon.layout1;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class LBSPageAdaper extends PagerAdapter {

    final LBS_CouponLayout1Fragment fragment;

    protected LBSPageAdaper(LBS_CouponLayout1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(fragment.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return fragment.lbsData == null ? 0 : fragment.lbsData.getCouponList().size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its view object, so a page matches only its own view.
        return view == object;
    }

}
