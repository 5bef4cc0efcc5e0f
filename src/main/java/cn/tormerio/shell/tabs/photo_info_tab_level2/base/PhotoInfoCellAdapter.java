/*
 * Binds photo-info rows that show a thumbnail, a rating, a title and a price with its unit.
 * getView reuses a recycled row when given one; otherwise it inflates the cell layout and gives it
 * a skin background once. The item fields are then bound on every call. The three constructors
 * only pass their arguments through to AppsListAdapter.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 图文资讯 adapter
 */
public final class PhotoInfoCellAdapter extends AppsListAdapter<PageInfo>{

	public PhotoInfoCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects, View footerView) {
		super(context, resource, textViewResourceId, objects, footerView);
	}

	public PhotoInfoCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoCellAdapter(Context context, int textViewResourceId, List<PageInfo> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
        if(convertView == null){
        	convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_cell, null);
        	// The skin background is set only when a new row is inflated, so recycled rows keep it
        	// without loading the bitmap again.
        	Bitmap  bp=LocalImageStore.getInstance().getBitmap(context, AppsDataInfo.getInstance(getContext()).getSkinPath()+ "/images/more-bg.png");
			convertView.setBackgroundDrawable(new BitmapDrawable(bp));
        }
		PageInfo item = items.get(position);
		ImageView  imageview = (ImageView) convertView.findViewById(R.id.imageView);
		// An empty picture URL clears the image background instead of loading one, and any other
		// URL is requested at 80 by 60; getPicture1 must not be null here.
		if(!item.getPicture1().equals(""))
			ImageHelper.setBitmapWithURL(imageview, item.getPicture1(),80,60);
		else
			imageview.setBackgroundDrawable(null);
		
		AppsRatingView  raingView=(AppsRatingView)convertView.findViewById(R.id.rating_view);
		raingView.setRating( items.get(position).getRating1());
		
		TextView  titleText=(TextView)convertView.findViewById(R.id.textview_name);
		TextView  priceText=(TextView)convertView.findViewById(R.id.textview_price);
		
		titleText.setText(item.getTitle());
		// Price and unit are joined with a slash, so a price of 25 and a unit of kg give 25/kg.
		priceText.setText(item.getPrice()+"/"+item.getUnit());
		return convertView;
		
	}
	
}
