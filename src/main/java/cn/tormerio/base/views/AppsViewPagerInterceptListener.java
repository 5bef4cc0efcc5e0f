package cn.tormerio.base.views;

import android.view.MotionEvent;

/**
 *
 * AppsViewPagerInterceptListener 拦截监听，如果在AppsViewPagerScrollView返回false时(
 * AppsViewPagerScrollView is returned false)， 所有的消息返回正常的viewpager(All the news return normal
 * ViewPager
 * 
 */
public interface AppsViewPagerInterceptListener {

	/**
	 * 判断是返回true还是返回false 
	 * Determine the return is true or false  
	 * @return
	 */
	public boolean appsViewPagerScrollViewInterceptTouchEvent(
			AppsViewPagerScrollView apsVPSView, MotionEvent ev);

}
