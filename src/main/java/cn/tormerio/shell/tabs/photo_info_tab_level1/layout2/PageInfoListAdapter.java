/*
 * Binds each PageInfo in a list to a text-only row that shows its title, brief description and
 * date. The three constructors hand their arguments unchanged to AppsListAdapter, and getView
 * fills either a recycled row or a newly inflated one.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PageInfoListAdapter extends AppsListAdapter<PageInfo> {


	
	public PageInfoListAdapter(Context context, int viewResourceId, int HeadViewNum, List<PageInfo> items) {
		super(context, viewResourceId, HeadViewNum, items);
	}



	public PageInfoListAdapter(Context context, int viewResourceId,int HeadViewNum, List<PageInfo> items, View footView) {
		super(context, viewResourceId, HeadViewNum, items, footView);
	}



	public PageInfoListAdapter(Context context, int viewResourceId, List<PageInfo> items) {
		super(context, viewResourceId, items);
	}



	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Only when none is offered is the cell layout
		// inflated, with no parent, so the lookups below find the same three text views either
		// way.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout2_cell,null);
		}
		// position is used directly as the index into items.
		PageInfo pageInfo = items.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.textview_title);
		title.setText(pageInfo.getTitle());
		TextView desc = (TextView) convertView.findViewById(R.id.textview_desc);
		desc.setText(pageInfo.getBriefDescription());
		TextView timeTxt = (TextView) convertView.findViewById(R.id.textview_date);
		timeTxt.setText(pageInfo.getDate());
		return convertView;
	}
	
	
	
	

}
