/*
 * Binds each PageInfo to a list cell showing a thumbnail, a rating, a title, a price and a
 * currency/unit label. getView reuses convertView when one is passed and inflates the cell layout
 * otherwise. It then fills every widget from the item at that position.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoCellAdapter extends AppsListAdapter<PageInfo>{

	public PhotoInfoCellAdapter(Context context, int textViewResourceId, int layouResourceId, List<PageInfo> items, View headerView) {
		super(context, textViewResourceId, layouResourceId, items, headerView);
	}
	
	public PhotoInfoCellAdapter(Context context, int layouResourceId, List<PageInfo> items) {
		super(context, layouResourceId, items);
	}

	public PhotoInfoCellAdapter(Context context, int layouResourceId, int textViewResourceId, List<PageInfo> items) {
		super(context, layouResourceId, textViewResourceId, items);
	}
	
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			// A null root inflates the cell without parent layout params, so the cell layout's own
			// root sizing is used.
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout4_cell, null);
		}
		PageInfo pageInfo=items.get(position);
		
		ImageView iv_pic=(ImageView) convertView.findViewById(R.id.imageView1);
		// An empty picture URL clears the background instead of starting a load. Otherwise the
		// image is requested at 160 by 120.
		if (!pageInfo.getPicture1().equals("")) {
			ImageHelper.setBitmapWithURL(iv_pic, pageInfo.getPicture1(), 160, 120);
		} else {
			iv_pic.setBackgroundDrawable(null);
		}
		
		AppsRatingView ratingView=(AppsRatingView) convertView.findViewById(R.id.rating_view);
		// When the rating is the zero char, setRating is skipped, so the view keeps whatever
		// rating it already shows.
		if (pageInfo.getRating1() != (char) 0) {
			ratingView.setRating(pageInfo.getRating1());
		}
		
		TextView title=(TextView) convertView.findViewById(R.id.textview_title);
		TextView price=(TextView) convertView.findViewById(R.id.textview_price);
		TextView unit=(TextView) convertView.findViewById(R.id.textview_unit);
		TextView textview_curreny=(TextView) convertView.findViewById(R.id.textview_curreny);
		
		// A non-empty label gets a colon appended, e.g. "Score" becomes "Score:". An empty label
		// clears the text, so a reused cell does not keep the old label.
		if (!TextUtils.isEmpty(pageInfo.getRating1Lable())) {
			unit.setText(pageInfo.getRating1Lable()+":");
		} else {
			unit.setText("");
		}
		title.setText(pageInfo.getTitle());
		price.setText(pageInfo.getPrice());
		// Builds "currency/unit" from the filtered currency and unit, or the currency alone when
		// there is no unit. Any exception leaves the label as it was.
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit())) {
				textview_curreny.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/" + CommonUtils.filterUnit(pageInfo.getUnit().toString(), ""));
			} else {
				textview_curreny.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context));
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}

}
