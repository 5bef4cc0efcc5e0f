/*
 * When run, pops the search fragment off its navigation stack; the search fragment posts it with a
 * 500 ms delay.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

/**
 * 返回上级界面线程类
 * 
 */
final class PopBackRunnable implements Runnable {

	final Home_PageLayout14FragmentSimpleCouponSearch searchFragment; // 搜索对象

	PopBackRunnable(Home_PageLayout14FragmentSimpleCouponSearch searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public final void run() {
		searchFragment.navigationFragment.pop();
	}
}
