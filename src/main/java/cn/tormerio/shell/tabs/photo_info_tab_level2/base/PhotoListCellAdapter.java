/*
 * Binds list-style photo-info rows with a thumbnail, a rating, a rating label, a title, a price,
 * and a currency/unit line built through AppsUtils filters. Unlike PhotoInfoCellAdapter, it sets
 * no skin background and puts the price and the currency/unit line in separate views. Every text
 * field is bound again on each getView call, so a recycled row shows the current item's text.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoListCellAdapter extends AppsListAdapter<PageInfo>{

	public PhotoListCellAdapter(Context context, int resource,int textViewResourceId, List<PageInfo> objects, View footerView) {
		super(context, resource, textViewResourceId, objects, footerView);
	}

	public PhotoListCellAdapter(Context context, int resource,int textViewResourceId, List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoListCellAdapter(Context context, int textViewResourceId, List<PageInfo> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_list_cell, null);
        }
		PageInfo item = items.get(position);
		ImageView imageview = (ImageView)convertView.findViewById(R.id.imageView1);
		// An empty URL clears the image background rather than loading one, and a non-empty URL is
		// loaded at 80 by 60.
		if(!item.getPicture1().equals(""))
			ImageHelper.setBitmapWithURL(imageview, item.getPicture1(),80,60);
		else
			imageview.setBackgroundDrawable(null);
		AppsRatingView raingView = (AppsRatingView)convertView.findViewById(R.id.rating_view);
		raingView.setRating(item.getRating1());
		
		TextView titletextView = (TextView)convertView.findViewById(R.id.textview_title);
		TextView pricetextView = (TextView)convertView.findViewById(R.id.textview_price);
		TextView unittextView = (TextView)convertView.findViewById(R.id.textview_unit);
		TextView curreneytextView = (TextView)convertView.findViewById(R.id.textview_curreny);
		// The rating label gets a trailing colon, so a label of Score is shown as Score:.
		unittextView.setText(item.getRating1Lable()+":");
		titletextView.setText(item.getTitle());
		pricetextView.setText(item.getPrice());
		// Currency and unit each pass through an AppsUtils filter with the context and are then
		// joined by a slash.
		curreneytextView.setText(AppsUtils.filterCurrency(item.getCurrency(), context)
				+"/"+AppsUtils.filterUnit(item.getUnit(), context));
		return convertView;
	}
	
}
