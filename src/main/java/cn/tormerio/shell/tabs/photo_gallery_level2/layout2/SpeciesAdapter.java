/*
 * List adapter for the level-2 gallery categories: each row shows the category text of one
 * PageChild.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class SpeciesAdapter extends AppsListAdapter<PageChild>{
	
	public SpeciesAdapter(Context context, int resource,
			List<PageChild> items) {
		super(context, resource, items);
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. A new row is inflated here from the cell layout, not
		// from the resource given to the constructor, and without a parent.
		if(null ==convertView){
			//新建view
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_level2_layout2_cell_species, null);
			
		}
		PageChild item = items.get(position);
		// 设置item内容
		TextView textView_title = ((TextView)convertView.findViewById(R.id.textview_title));
		textView_title.setText(item.getCategory());
		return convertView;
		
	}

}
