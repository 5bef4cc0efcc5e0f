/*
 * List adapter that shows each PageInfo as one row holding its first picture and its title.
 * getView reuses the recycled row when one is given and otherwise inflates the layout5 list-cell
 * layout, whatever layout id was passed to the constructor. The image goes through ImageHelper
 * with 160 and 120 as size arguments. Rows are looked up again with findViewById on every call.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoListAdapter extends AppsListAdapter<PageInfo> {

	public PhotoInfoListAdapter(Context context, int layout, List<PageInfo> items) {
		super(context, layout, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so a new one is inflated; otherwise
		// the old row is refilled with this position's data.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, null);
		}
		PageInfo pageInfo = items.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		ImageHelper.setBitmapWithURL(imageView, pageInfo.getPicture1(), 160, 120);
		TextView textView_title = (TextView) convertView.findViewById(R.id.info_tab2_stextview_title);
		textView_title.setText(pageInfo.getTitle());
		return convertView;
	}

	
}
