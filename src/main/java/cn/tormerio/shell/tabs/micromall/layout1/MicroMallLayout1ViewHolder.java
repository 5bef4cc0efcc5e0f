/*
 * Holds the views of one list row with two product slots. Fields ending in 1 belong to the first
 * product and fields ending in 2 to the second.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商城首页每行两个商品的控件
 */
final class MicroMallLayout1ViewHolder {
	final MicroMallLayout1Fragment fragment;
	RelativeLayout productLayout1, productLayout2;
	ImageView imageView1, imageView2;
	TextView nameView1, nameView2;
	TextView priceView1, priceView2;
	TextView buyView1, buyView2;
	TextView unitView1, unitView2;

	MicroMallLayout1ViewHolder(MicroMallLayout1Fragment fragment) {
		this.fragment = fragment;
	}
}
