/*
 * List adapter over package records that inflates one bottom-list row layout. getView inflates a
 * row only when the list passes no reusable view. It then looks up the row's ten child widgets
 * once and stores them in a BottomViewHolder set as the row's tag. The holder fields are filled
 * only on that first inflation; a reused row is returned as it came in.
 */
package cn.tormerio.shell.home_page.layout15;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class BottomAdapter extends AppsListAdapter<PackageInfo>{
	
	/**
	 * Hands the backing list and context to the base adapter; the inherited context field is what
	 * getView uses to obtain its LayoutInflater.
	 */
	public BottomAdapter(List<PackageInfo> items, Context context){
		super(items, context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup){
		BottomViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new BottomViewHolder(this);
			// Inflating with a null parent means the layout root's own layout params are not
			// resolved against the list; the ListView supplies its own.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_layout15_bottom, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bottom_name);
			viewHolder.group = (TextView) convertView.findViewById(R.id.tv_group);
			viewHolder.ka = (TextView) convertView.findViewById(R.id.tv_ka);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.imageview);
			viewHolder.rating = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			viewHolder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
			viewHolder.readCount = (TextView) convertView.findViewById(R.id.tv_readcount);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
			viewHolder.company = (TextView) convertView.findViewById(R.id.v_company);
			viewHolder.address = (TextView) convertView.findViewById(R.id.tv_adress);
			// Setting the holder as the tag lets a recycled convertView carry its resolved widget
			// references with it.
			convertView.setTag(viewHolder);
		}else{
			convertView.getTag();
		}
		
		return convertView;
	}

}
