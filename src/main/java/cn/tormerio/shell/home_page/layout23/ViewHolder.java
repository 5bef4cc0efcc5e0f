/*
 * Caches one grid row's four icon views, title views and cell layouts so HomePage23Adapter can
 * rebind a recycled row without new lookups.
 */
package cn.tormerio.shell.home_page.layout23;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
	final Home_PageLayout23Fragment	fragment;
	ImageView			img1;
	ImageView			img2;
	ImageView			img3;
	ImageView			img4;
	TextView			content1;
	TextView			content2;
	TextView			content3;
	TextView			content4;
	RelativeLayout		layout1;
	RelativeLayout		layout2;
	RelativeLayout		layout3;
	RelativeLayout		layout4;

	ViewHolder(Home_PageLayout23Fragment fragment) {
		this.fragment = fragment;
	}
}
