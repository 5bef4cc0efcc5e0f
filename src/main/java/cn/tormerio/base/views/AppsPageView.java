/*
 * Adds nothing to LinearLayout but a context-only constructor, so it can be built in code but not
 * inflated from XML.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * ViewPager中的一页
 */
public class AppsPageView extends LinearLayout {

	public AppsPageView(Context context) {
		super(context);
	}
}
