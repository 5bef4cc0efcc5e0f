/*
 * A Gallery whose fling gesture is ignored. onFling returns false without calling super, so a
 * quick swipe does not start Gallery's momentum scroll, while other touch handling is inherited
 * unchanged.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class AppsGallery extends Gallery {
	
	public AppsGallery(Context context) {
		super(context);
	}

	public AppsGallery(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public AppsGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 通过这个方法禁止gallery的滑动
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		return false;
	}
   
}
