/*
 * A ViewPager subclass that only passes the XML-inflation constructor through to ViewPager and
 * adds no behaviour.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 列表单元格中的广告ViewPager
 */
public class AppsSQViewPage extends ViewPager {

	public AppsSQViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
