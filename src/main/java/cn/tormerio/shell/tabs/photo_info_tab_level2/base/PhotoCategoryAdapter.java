/*
 * Binds category rows for the photo-info tab: each row shows a PhotoInfoTabCategory's name beside
 * an arrow icon loaded from the current skin's image folder. The items and context come from the
 * AppsListAdapter fields this adapter reads.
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
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 図文資訊分類adapter
 * 
 */
public final class PhotoCategoryAdapter extends AppsListAdapter<PhotoInfoTabCategory> {

	public PhotoCategoryAdapter(Context context, int textViewResourceId, List<PhotoInfoTabCategory> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
        if(convertView == null){
        	convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_cell_species, null);
        }
		
		PhotoInfoTabCategory item = items.get(position);
		
		TextView  tv=(TextView)convertView.findViewById(R.id.textview_title);
		tv.setText(item.getItemName());
		ImageView  vImageView=(ImageView)convertView.findViewById(R.id.imageView1);
		
		// The icon path is the skin path plus /images/icon-arrow-01.png; when the bitmap is null
		// the ImageView keeps whatever background it had, including one left on a recycled row.
		Bitmap  vbp=LocalImageStore.getInstance().getBitmap(context, AppsDataInfo.getInstance(getContext()).getSkinPath()+ "/images/icon-arrow-01.png");
		if (vbp!=null) {
			vImageView.setBackgroundDrawable(new BitmapDrawable(vbp));
		}
		
		return convertView;
	}
	
}
