/*
 * Keeps the splash activity's page indicator in step with its pager by passing each selected page
 * index to pageControl.setCurrentPage. Scroll callbacks do nothing.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.support.v4.view.ViewPager;

final class SplashPageListener implements ViewPager.OnPageChangeListener {
	final AppsSplashActivity activity;

	SplashPageListener(AppsSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageSelected(int i) {
		activity.pageControl.setCurrentPage(i);
	}
}
