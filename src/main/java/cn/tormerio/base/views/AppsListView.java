/*
 * A ListView subclass that adds no behavior. Its three constructors pass straight to ListView, so
 * it can be created from code or from XML.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AppsListView extends ListView {

	public AppsListView(Context context) {
		super(context);
	}

	public AppsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
