/*
 * Caches the six views of one inflated row (left and right containers, images and titles), so the
 * adapter can rebind a recycled row without repeating view lookups.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {

	LinearLayout leftLayout;
	ImageView leftImage;
	TextView leftTitle;

	LinearLayout rightLayout;
	ImageView rightImage;
	TextView rightTitle;

	final SQLinkWebInfoTabLayout3Adapter adapter;

	ViewHolder(SQLinkWebInfoTabLayout3Adapter adapter) {
		this.adapter = adapter;
	}

}
