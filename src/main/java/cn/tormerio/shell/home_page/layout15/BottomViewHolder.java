/*
 * Per-row widget cache that BottomAdapter.getView fills once after inflating a row and stores as
 * that row's tag, together with the owning adapter.
 */
package cn.tormerio.shell.home_page.layout15;

import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class BottomViewHolder {
	
	final BottomAdapter adapter;
	
	BottomViewHolder(BottomAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	TextView name;
	TextView group;
	TextView ka;
	ImageView image;
	AppsRatingView rating;
	TextView discount;
	TextView readCount;
	TextView distance;
	TextView company;
	TextView address;
}
